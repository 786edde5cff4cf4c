package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Function records (BFS_FUNCTION). Its package-private helpers write and filter the records of the
 * other console record factories (windows, variables, data functions, data sources) too.
 */
public class FunsOperationFactory {

	private static final String TABLE = "BFS_FUNCTION";

	private static final String[] COLUMNS = { "funChName", "javaOrJs", "funType", "sysFun", "funUrl", "params" };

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
		return insert(TABLE, COLUMNS, map);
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
		return update(TABLE, COLUMNS, map);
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

	/**
	 * Inserts the map's values of the columns with a new id, which is put into the map.
	 */
	static int insert(String table, String[] columns, Map map) {
		String id = DBHelper.newId();
		Object[] values = new Object[columns.length + 1];
		values[0] = id;
		StringBuffer sql = new StringBuffer("INSERT INTO ").append(table).append(" (id");
		for (int i = 0; i < columns.length; i++) {
			sql.append(", ").append(columns[i]);
			values[i + 1] = map.get(columns[i]);
		}
		sql.append(") VALUES (?");
		for (int i = 0; i < columns.length; i++) {
			sql.append(", ?");
		}
		int count = DBHelper.update(sql.append(')').toString(), values);
		map.put("id", id);
		return count;
	}

	/**
	 * Sets those of the columns that the map holds on the record whose id is the map's "id".
	 */
	static int update(String table, String[] columns, Map map) {
		List params = new ArrayList();
		StringBuffer sql = new StringBuffer("UPDATE ").append(table).append(" SET id = id");
		for (int i = 0; i < columns.length; i++) {
			if (map.containsKey(columns[i])) {
				sql.append(", ").append(columns[i]).append(" = ?");
				params.add(map.get(columns[i]));
			}
		}
		params.add(map.get("id"));
		return DBHelper.update(sql.append(" WHERE id = ?").toString(), params.toArray());
	}
}
