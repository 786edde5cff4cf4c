package com.peldelia.fc.bfms.server.api.factory;

/**
 * The form catalogue as XML: forms, their sections and data items.
 */
public class FormServiceFactory {

	private static FormServiceFactory instance = new FormServiceFactory();

	public static FormServiceFactory getInstance() {
		return instance;
	}

	public String getFormDetail(String formDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormCategoryXml(String domainId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormListXml(String[] formDefIDArray) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormSectionXml(String[] formDefIDArray) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormSectionXml(String[] formDefIDArray, String sectionName) {
		throw new UnsupportedOperationException("not implemented");
	}
}
