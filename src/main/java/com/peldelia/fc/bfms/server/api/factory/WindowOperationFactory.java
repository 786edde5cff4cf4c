/*
 * Stores, lists, counts and looks up window rows through DBHelper and the FunsOperationFactory
 * helpers, with one shared instance handed out by getInstance. The paged list and its count both
 * build their WHERE clause through where from the same two optional filters, on windowName and
 * windowUrl, so a page and the total reported beside it match the same rows.
 */
package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Window records (BFS_WINDOW).
 */
public class WindowOperationFactory {

	private static final String TABLE = "BFS_WINDOW";

	private static WindowOperationFactory instance = new WindowOperationFactory();

	public static WindowOperationFactory getInstance() {
		return instance;
	}

	public ArrayList getWinListWithPage(String query_windowname, String query_windowurl, String begin, String length) {
		List params = new ArrayList();
		// Ordering by id keeps the pages stable from one call to the next, so consecutive begin
		// values neither repeat nor skip rows.
		return DBHelper.queryPage("SELECT * FROM " + TABLE + where(query_windowname, query_windowurl, params)
				+ " ORDER BY id", params.toArray(), begin, length);
	}

	public int getWinListCount(String query_windowname, String query_windowurl) {
		List params = new ArrayList();
		return DBHelper.queryInt("SELECT COUNT(*) FROM " + TABLE + where(query_windowname, query_windowurl, params),
				params.toArray());
	}

	public int deleteWinByID(String queryID) {
		return FunsOperationFactory.delete(TABLE, queryID);
	}

	/**
	 * How many windows already have this windowName.
	 */
	public int getInsertCheck(String name) {
		// This is checkForUniqueness with the column fixed to windowName, an actionType of "1" and
		// no index.
		return DBHelper.checkForUniqueness(TABLE, "windowName", name, "1", null);
	}

	/**
	 * Stores a new window; its new id is put into the map.
	 */
	public int InsertWin(Map map) {
		return DBHelper.insert(TABLE, "id", map);
	}

	public Map getWinByID(String queryID) {
		return FunsOperationFactory.byId(TABLE, queryID);
	}

	/**
	 * This reads the same row as getWinByID.
	 */
	public Map getWinPreUpdate(String queryID) {
		return FunsOperationFactory.byId(TABLE, queryID);
	}

	public int UpdateWinByID(Map map) {
		// The map holds both the new column values and, under "id", the key of the row to change.
		return DBHelper.update(TABLE, "id", map, (String) map.get("id"));
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness(TABLE, columnName, value, actionType, index);
	}

	private static String where(String name, String url, List params) {
		// The fixed "1 = 1" lets each filter append its own AND clause, or nothing, without
		// tracking whether it is the first; params collects the values in clause order.
		return " WHERE 1 = 1" + FunsOperationFactory.filter("windowName", name, true, params)
				+ FunsOperationFactory.filter("windowUrl", url, true, params);
	}
}
