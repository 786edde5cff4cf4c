package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * The console's business object definition records.
 */
public class BOTmpOperationFactory {

	private static BOTmpOperationFactory instance = new BOTmpOperationFactory();

	public static BOTmpOperationFactory getInstance() {
		return instance;
	}

	public int getDeleteCheck(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getBOListWithPage(String queryID, String begin, String length, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getRefFormListWithPage(String queryID, String begin, String length, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getBOListCount(String queryID, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getRefTemplateCount(String queryID, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteBOByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int insertBO(Map map, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getBOInfoByID(String queryID, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int updateBOByID(String bodefid, String description) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int saveAs(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}
}
