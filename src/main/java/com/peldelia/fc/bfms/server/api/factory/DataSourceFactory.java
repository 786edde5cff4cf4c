package com.peldelia.fc.bfms.server.api.factory;

import java.util.List;
import java.util.Map;

/**
 * Data source records, and a connection test.
 */
public class DataSourceFactory {

	private static DataSourceFactory instance = new DataSourceFactory();

	public static DataSourceFactory getInstance() {
		return instance;
	}

	public List getDataSourceList() {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int delDataSourceById(String id) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getDataSourceListCount(String dsName, String dsType) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getDataSourceInfoById(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getDataSourceListWithPage(Map map, String begin, String length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int insertDataSource(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int updateDataSource(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean testDataSource(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}
}
