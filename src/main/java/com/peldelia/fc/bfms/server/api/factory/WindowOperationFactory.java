package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Window records.
 */
public class WindowOperationFactory {

	private static WindowOperationFactory instance = new WindowOperationFactory();

	public static WindowOperationFactory getInstance() {
		return instance;
	}

	public ArrayList getWinListWithPage(String query_windowname, String query_windowurl, String begin, String length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getWinListCount(String query_windowname, String query_windowurl) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteWinByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int InsertWin(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getWinByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getWinPreUpdate(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int UpdateWinByID(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}
}
