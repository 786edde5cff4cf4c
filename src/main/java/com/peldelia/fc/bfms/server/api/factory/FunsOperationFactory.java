package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Function records (BFS_FUNCTION). Its package-private helpers read, write and filter the records
 * of the other console record factories too.
 */
public class FunsOperationFactory {

	private static final String TABLE = "BFS_FUNCTION";

	private static FunsOperationFactory instance = new FunsOperationFactory();

	public static FunsOperationFactory getInstance() {
		return instance;
	}

	public ArrayList getFunsListWithPage(String funchname, String javaorjs, String funtype, String sysfun, String begin, String length) {
		List params = new ArrayList();
		return DBHelper.queryPage("SELECT * FROM " + TABLE + where(funchname, javaorjs, funtype, sysfun, params)
				+ " ORDER BY id", params.toArray(), begin, length);
	}

	public int getFunsListCount(String funchname, String javaorjs, String funtype, String sysfun) {
		List params = new ArrayList();
		return DBHelper.queryInt("SELECT COUNT(*) FROM " + TABLE + where(funchname, javaorjs, funtype, sysfun, params),
				params.toArray());
	}

	public int deleteFunsByID(String queryID) {
		return delete(TABLE, queryID);
	}

	/**
	 * How many functions already have this funChName.
	 */
	public int getInsertCheck(String name) {
		return DBHelper.checkForUniqueness(TABLE, "funChName", name, "1", null);
	}

	/**
	 * Stores a new function; its new id is put into the map.
	 */
	public int InsertFuns(Map map) {
		return DBHelper.insert(TABLE, "id", map);
	}

	public Map getFunsByID(String queryID) {
		return byId(TABLE, queryID);
	}

	public Map getFunsPreUpdate(String queryID) {
		return byId(TABLE, queryID);
	}

	/**
	 * Updates the columns that the map holds of the function whose id is map's "id".
	 */
	public int UpdateFunsByID(Map map) {
		return DBHelper.update(TABLE, "id", map, (String) map.get("id"));
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness(TABLE, columnName, value, actionType, index);
	}

	/**
	 * Name and url match by LIKE, the three kinds exactly.
	 */
	private static String where(String funchname, String javaorjs, String funtype, String sysfun, List params) {
		return " WHERE 1 = 1" + filter("funChName", funchname, true, params) + filter("javaOrJs", javaorjs, false, params)
				+ filter("funType", funtype, false, params) + filter("sysFun", sysfun, false, params);
	}

	/**
	 * " AND column LIKE '%value%'" (like) or " AND column = value", the value added to params; "" for an
	 * empty value.
	 */
	static String filter(String column, String value, boolean like, List params) {
		if (DBHelper.isEmpty(value)) {
			return "";
		}
		params.add(like ? "%" + value.trim() + "%" : value.trim());
		return " AND " + column + (like ? " LIKE ?" : " = ?");
	}

	static Map byId(String table, String id) {
		return DBHelper.queryOne("SELECT * FROM " + table + " WHERE id = ?", new Object[] { id });
	}

	static int delete(String table, String id) {
		return DBHelper.update("DELETE FROM " + table + " WHERE id = ?", new Object[] { id });
	}
}
