package com.peldelia.fc.bfms.server.api.factory;

import java.util.Map;

/**
 * Lookups: rows of a business object's table and its fields' names.
 */
public class LookUpOperationFactory {

	private static LookUpOperationFactory instance = new LookUpOperationFactory();

	public static LookUpOperationFactory getInstance() {
		return instance;
	}

	public Map[] getLookUpDatas(String boName, String[] boShowFields, String boFilterFields, int begin, int length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String[] getChNames(String boName, String[] boShowFields) {
		throw new UnsupportedOperationException("not implemented");
	}
}
