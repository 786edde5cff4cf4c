package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Data function records.
 */
public class DataOperationFactory {

	private static DataOperationFactory instance = new DataOperationFactory();

	public static DataOperationFactory getInstance() {
		return instance;
	}

	public ArrayList getDataListWithPage(String query_datafunname, String query_flag, String query_datafunurl, String begin, String length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getDataListCount(String query_datafunname, String query_flag, String query_datafunurl) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteDataFunctionByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name, String type) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int InsertData(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getDataPreUpdate(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int UpdateDataByID(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}
}
