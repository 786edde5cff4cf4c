package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.logger.BFMSLogger;
import com.peldelia.fc.bfms.server.api.DBHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data source records (BFS_DATASOURCE), and a connection test.
 */
public class DataSourceFactory {

	private static final String TABLE = "BFS_DATASOURCE";

	private static DataSourceFactory instance = new DataSourceFactory();

	public static DataSourceFactory getInstance() {
		return instance;
	}

	/**
	 * Every data source, by name.
	 */
	public List getDataSourceList() {
		return DBHelper.query("SELECT * FROM " + TABLE + " ORDER BY name, id", null);
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness(TABLE, columnName, value, actionType, index);
	}

	public int delDataSourceById(String id) {
		return FunsOperationFactory.delete(TABLE, id);
	}

	public int getDataSourceListCount(String dsName, String dsType) {
		List params = new ArrayList();
		return DBHelper.queryInt("SELECT COUNT(*) FROM " + TABLE + where(dsName, dsType, params), params.toArray());
	}

	public Map getDataSourceInfoById(String queryID) {
		return FunsOperationFactory.byId(TABLE, queryID);
	}

	/**
	 * The map's "name" (LIKE) and "type" (exact) filter as in getDataSourceListCount.
	 */
	public List getDataSourceListWithPage(Map map, String begin, String length) {
		List params = new ArrayList();
		String sql = "SELECT * FROM " + TABLE
				+ (map == null ? "" : where((String) map.get("name"), (String) map.get("type"), params));
		return DBHelper.queryPage(sql + " ORDER BY id", params.toArray(), begin, length);
	}

	/**
	 * Stores a new data source; its new id is put into the map.
	 */
	public int insertDataSource(Map map) {
		return DBHelper.insert(TABLE, "id", map);
	}

	public int updateDataSource(Map map) {
		return DBHelper.update(TABLE, "id", map, (String) map.get("id"));
	}

	/**
	 * Whether a JDBC connection opens with the map's driver, url, user and password.
	 */
	public boolean testDataSource(Map map) {
		try {
			connect(map).close();
			return true;
		} catch (Exception e) {
			BFMSLogger.info("BFS:data source test failed: " + e.getMessage());
			return false;
		}
	}

	private static String where(String name, String type, List params) {
		return " WHERE 1 = 1" + FunsOperationFactory.filter("name", name, true, params)
				+ FunsOperationFactory.filter("type", type, false, params);
	}

	/**
	 * A JDBC connection with the map's driver (loaded when given), url, user and password.
	 */
	static Connection connect(Map map) throws SQLException {
		String driver = (String) map.get("driver");
		try {
			if (!DBHelper.isEmpty(driver)) {
				Class.forName(driver.trim());
			}
		} catch (ClassNotFoundException e) {
			throw new SQLException("JDBC driver not found: " + driver, e);
		}
		String password = (String) map.get("password");
		return DriverManager.getConnection((String) map.get("url"), (String) map.get("user"), password == null ? "" : password);
	}
}
