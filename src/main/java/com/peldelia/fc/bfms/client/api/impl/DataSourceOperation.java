/*
 * Client-side data-source operations that forward each call to the DataSourceFactory singleton and
 * return its result as is. The request and session parameters some methods take are not passed on,
 * so the results depend only on the other arguments.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IDataSourceOperation;
import com.peldelia.fc.bfms.server.api.factory.DataSourceFactory;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DataSourceOperation implements IDataSourceOperation{

	public List getDataSourceList() {
		return DataSourceFactory.getInstance().getDataSourceList();
	}

	public int checkForUniqueness(String columnName, String value,
			String actionType, String index) {
		return DataSourceFactory.getInstance().checkForUniqueness(columnName, value,
				 actionType,
				 index);
	}

	public int delDataSourceById(String id,
			HttpServletRequest request, HttpSession session) {
		return DataSourceFactory.getInstance().delDataSourceById(id);
	}

	public int getDataSourceListCount(String dsName, String dsType) {
		return DataSourceFactory.getInstance().getDataSourceListCount(dsName, dsType);
	}

	public Map getDataSourceInfoById(String queryID,
			HttpServletRequest request, HttpSession session) {
		return DataSourceFactory.getInstance().getDataSourceInfoById(queryID);
	}

	/**
	 * Only the filter map and the begin and length strings reach the factory; no resultString like
	 * the "1,0" other operations add is supplied here.
	 */
	public List getDataSourceListWithPage(Map map, String begin, String length,
			HttpServletRequest request, HttpSession session) {
		return DataSourceFactory.getInstance().getDataSourceListWithPage(map, begin, length);
	}

	public int insertDataSource(Map map, HttpServletRequest request, HttpSession session) {
		return DataSourceFactory.getInstance().insertDataSource(map);
	}

	public int updateDataSource(Map map, HttpServletRequest request,
			HttpSession session) {
		return DataSourceFactory.getInstance().updateDataSource(map);
	}

	/**
	 * Returns the factory's boolean for the settings in the map, and no exception handling is done
	 * here.
	 */
	public boolean testDataSource(Map map) {
		return DataSourceFactory.getInstance().testDataSource(map);
	}

}
