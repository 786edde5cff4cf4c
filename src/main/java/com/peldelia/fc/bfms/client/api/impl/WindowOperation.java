/*
 * Gives client code operations on window records by implementing IWindowOperation: paged listing,
 * counting, lookup, insert and delete, update and uniqueness checks. Every method forwards to the
 * object from WindowOperationFactory.getInstance(), fetched per call, so the class has no fields
 * and adds no logic.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IWindowOperation;
import com.peldelia.fc.bfms.server.api.factory.WindowOperationFactory;

import java.util.ArrayList;
import java.util.Map;

public class WindowOperation implements IWindowOperation {

	/**
	 * The name and URL filters are passed to the factory exactly as given. getWinListCount takes
	 * the same two filters for the matching total.
	 */
	public ArrayList getWinListWithPage(String query_windowname, String query_windowurl, String begin,
	        String length) {
		
		return WindowOperationFactory.getInstance().getWinListWithPage(query_windowname, query_windowurl, begin, length);
	}

	public int getWinListCount(String query_windowname, String query_windowurl) {
		
		return WindowOperationFactory.getInstance().getWinListCount(query_windowname, query_windowurl);
	}

	public int deleteWinByID(String queryID) {
		
		return WindowOperationFactory.getInstance().deleteWinByID(queryID);
	}

	public int getInsertCheck(String name) {
		
		return WindowOperationFactory.getInstance().getInsertCheck(name);
	}

	public int InsertWin(Map map) {
		
		return WindowOperationFactory.getInstance().InsertWin(map);
	}

	public Map getWinByID(String queryID) {
		
		return WindowOperationFactory.getInstance().getWinByID(queryID);
	}

	/**
	 * getWinByID and getWinPreUpdate both take a record ID but call separate factory methods.
	 */
	public Map getWinPreUpdate(String queryID) {
		
		return WindowOperationFactory.getInstance().getWinPreUpdate(queryID);
	}

	/**
	 * Unlike VarOperation's UpdateVarByID, this update takes all its values in one map.
	 */
	public int UpdateWinByID(Map map) {
		
		return WindowOperationFactory.getInstance().UpdateWinByID(map);
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		
		return WindowOperationFactory.getInstance().checkForUniqueness(columnName, value, actionType, index);
	}

}
