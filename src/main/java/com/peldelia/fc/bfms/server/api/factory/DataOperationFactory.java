/*
 * Lists, counts, checks, inserts, updates and deletes data function rows through DBHelper. Lookup
 * and deletion by id go through FunsOperationFactory. The page and count methods share one where
 * builder, so they cover the same rows for the same filters.
 */
package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data function records (BFS_DATAFUN).
 */
public class DataOperationFactory {

	private static final String TABLE = "BFS_DATAFUN";

	private static DataOperationFactory instance = new DataOperationFactory();

	public static DataOperationFactory getInstance() {
		return instance;
	}

	/**
	 * begin and length pass to DBHelper.queryPage as strings; ordering by id gives each page a
	 * fixed place in the result.
	 */
	public ArrayList getDataListWithPage(String query_datafunname, String query_flag, String query_datafunurl, String begin, String length) {
		List params = new ArrayList();
		return DBHelper.queryPage("SELECT * FROM " + TABLE + where(query_datafunname, query_flag, query_datafunurl, params)
				+ " ORDER BY id", params.toArray(), begin, length);
	}

	/**
	 * Counts the rows that getDataListWithPage pages through when given the same three filters.
	 */
	public int getDataListCount(String query_datafunname, String query_flag, String query_datafunurl) {
		List params = new ArrayList();
		return DBHelper.queryInt("SELECT COUNT(*) FROM " + TABLE
				+ where(query_datafunname, query_flag, query_datafunurl, params), params.toArray());
	}

	public int deleteDataFunctionByID(String queryID) {
		return FunsOperationFactory.delete(TABLE, queryID);
	}

	/**
	 * How many data functions already have this name (and this type, when one is given).
	 */
	public int getInsertCheck(String name, String type) {
		List params = new ArrayList();
		// name is bound first because it fills the first placeholder; the type filter follows it.
		params.add(name);
		return DBHelper.queryInt("SELECT COUNT(*) FROM " + TABLE + " WHERE name = ?"
				+ FunsOperationFactory.filter("type", type, false, params), params.toArray());
	}

	/**
	 * Stores a new data function; its new id is put into the map.
	 */
	public int InsertData(Map map) {
		return DBHelper.insert(TABLE, "id", map);
	}

	public Map getDataPreUpdate(String queryID) {
		return FunsOperationFactory.byId(TABLE, queryID);
	}

	public int UpdateDataByID(Map map) {
		// The map itself holds the id of the row to change, so a map without an id names no row.
		return DBHelper.update(TABLE, "id", map, (String) map.get("id"));
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness(TABLE, columnName, value, actionType, index);
	}

	/**
	 * "1 = 1" lets each filter be appended after it directly. name and dataFunUrl pass true and
	 * flag passes false, the same split as DataSourceFactory's LIKE name and exact type.
	 */
	private static String where(String name, String flag, String url, List params) {
		return " WHERE 1 = 1" + FunsOperationFactory.filter("name", name, true, params)
				+ FunsOperationFactory.filter("flag", flag, false, params)
				+ FunsOperationFactory.filter("dataFunUrl", url, true, params);
	}
}
