package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * The template library's form definitions and their stored form instances.
 */
public class FormInstOperationFactory {

	private static FormInstOperationFactory instance = new FormInstOperationFactory();

	public static FormInstOperationFactory getInstance() {
		return instance;
	}

	public String getTemplateTreeList(String parentId, String i_strDataPermision, String i_strPermisionExp) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getDeleteCheck(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name, String type) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getInstListWithPage(String queryID, String begin, String length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInstListCount(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getTemplatePreNew(String queryID, String type, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getTemplatePreUpdate(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteTemplateByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int publishTemplateByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int unpublishTemplateByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int InsertVersion(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getVersioinInfoByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}
}
