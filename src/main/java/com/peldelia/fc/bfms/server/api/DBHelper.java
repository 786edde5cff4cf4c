package com.peldelia.fc.bfms.server.api;

import com.peldelia.fc.bfms.logger.BFMSLogger;
import com.peldelia.fc.bfms.xmlconfig.XMLConfig;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The system database: connections from global/dataSource in bfs-config.xml, with
 * bfs-schema.sql run on the first one. Rows come back as HashMaps keyed by the column names as
 * the schema spells them. Every value is bound as a parameter; a failing statement throws
 * IllegalStateException.
 */
public class DBHelper {

	private static final String SCHEMA_FILE = "bfs-schema.sql";

	private static boolean initialized = false;

	private DBHelper() {
	}

	public static synchronized Connection getConnection() throws SQLException {
		try {
			Class.forName(XMLConfig.getKey("global", "dataSource", "driver"));
		} catch (ClassNotFoundException e) {
			throw new SQLException("BFS:JDBC driver not found", e);
		}
		String password = XMLConfig.getKey("global", "dataSource", "password");
		Connection conn = DriverManager.getConnection(XMLConfig.getKey("global", "dataSource", "url"),
				XMLConfig.getKey("global", "dataSource", "user"), password == null ? "" : password);
		if (!initialized) {
			runSchema(conn);
			initialized = true;
		}
		return conn;
	}

	private static void runSchema(Connection conn) throws SQLException {
		InputStream is = DBHelper.class.getClassLoader().getResourceAsStream(SCHEMA_FILE);
		if (is == null) {
			throw new SQLException("BFS:" + SCHEMA_FILE + " not found on the class path");
		}
		Scanner scanner = new Scanner(is, "UTF-8").useDelimiter(";\\s*(\\r?\\n|$)");
		Statement st = conn.createStatement();
		try {
			while (scanner.hasNext()) {
				String sql = scanner.next().replaceAll("(?m)^--.*$", "").trim();
				if (sql.length() > 0) {
					st.execute(sql);
				}
			}
		} finally {
			st.close();
			scanner.close();
		}
	}

	/**
	 * Runs a query and returns every row as a HashMap.
	 */
	public static ArrayList query(String sql, Object[] params) {
		Connection conn = null;
		try {
			conn = getConnection();
			PreparedStatement ps = prepare(conn, sql, params);
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			ArrayList list = new ArrayList();
			while (rs.next()) {
				Map row = new HashMap();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					Object value = rs.getObject(i);
					if (value instanceof Clob) {
						value = rs.getString(i);
					} else if (value instanceof Blob) {
						value = rs.getBytes(i);
					}
					row.put(md.getColumnLabel(i), value);
				}
				list.add(row);
			}
			rs.close();
			ps.close();
			return list;
		} catch (SQLException e) {
			throw failed(sql, e);
		} finally {
			close(conn);
		}
	}

	/**
	 * The first row of a query, or null when there is none.
	 */
	public static Map queryOne(String sql, Object[] params) {
		List list = query(sql, params);
		return list.isEmpty() ? null : (Map) list.get(0);
	}

	/**
	 * The first column of the first row as an int (a count), 0 when there is no row.
	 */
	public static int queryInt(String sql, Object[] params) {
		Map row = queryOne(sql, params);
		if (row == null || row.isEmpty()) {
			return 0;
		}
		Object value = row.values().iterator().next();
		return value == null ? 0 : Integer.parseInt(value.toString());
	}

	/**
	 * A page of a query: begin is the 0-based offset of the first row, length the most rows; an
	 * empty begin or length means from the first row or no limit.
	 */
	public static ArrayList queryPage(String sql, Object[] params, String begin, String length) {
		List all = new ArrayList();
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				all.add(params[i]);
			}
		}
		all.add(Integer.valueOf(isEmpty(length) ? Integer.MAX_VALUE : Integer.parseInt(length.trim())));
		all.add(Integer.valueOf(isEmpty(begin) ? 0 : Integer.parseInt(begin.trim())));
		return query(sql + " LIMIT ? OFFSET ?", all.toArray());
	}

	/**
	 * Runs an insert, update, delete or DDL statement and returns the number of records written.
	 */
	public static int update(String sql, Object[] params) {
		Connection conn = null;
		try {
			conn = getConnection();
			PreparedStatement ps = prepare(conn, sql, params);
			int count = ps.executeUpdate();
			ps.close();
			return count;
		} catch (SQLException e) {
			throw failed(sql, e);
		} finally {
			close(conn);
		}
	}

	/**
	 * Inserts the map's values for the table's columns (keys spelled as the schema spells them).
	 * The key column takes the map's value, or a new id that is put into the map.
	 */
	public static int insert(String table, String key, Map map) {
		if (isEmpty((String) map.get(key))) {
			map.put(key, newId());
		}
		List columns = getColumns(table);
		StringBuffer names = new StringBuffer();
		StringBuffer marks = new StringBuffer();
		List params = new ArrayList();
		for (int i = 0; i < columns.size(); i++) {
			if (map.get(columns.get(i)) != null) {
				names.append(params.isEmpty() ? "" : ", ").append(columns.get(i));
				marks.append(params.isEmpty() ? "?" : ", ?");
				params.add(map.get(columns.get(i)));
			}
		}
		return update("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")", params.toArray());
	}

	/**
	 * Sets the table's columns that the map holds, the key column aside, on the record whose key
	 * is id; 0 when the map holds none of them.
	 */
	public static int update(String table, String key, Map map, String id) {
		List columns = getColumns(table);
		StringBuffer sets = new StringBuffer();
		List params = new ArrayList();
		for (int i = 0; i < columns.size(); i++) {
			if (!key.equals(columns.get(i)) && map.containsKey(columns.get(i))) {
				sets.append(params.isEmpty() ? "" : ", ").append(columns.get(i)).append(" = ?");
				params.add(map.get(columns.get(i)));
			}
		}
		if (params.isEmpty()) {
			return 0;
		}
		params.add(id);
		return update("UPDATE " + table + " SET " + sets + " WHERE " + key + " = ?", params.toArray());
	}

	/**
	 * The next id of the one sequence, as a string.
	 */
	public static String newId() {
		return String.valueOf(queryInt("SELECT NEXT VALUE FOR BFS_SEQ", null));
	}

	/**
	 * Moves the sequence past an id kept from elsewhere, when it is a number that the sequence has
	 * not yet passed, so that new ids stay above it.
	 */
	public static void keepId(String id) {
		if (id == null || !id.trim().matches("[0-9]{1,18}")) {
			return;
		}
		long kept = Long.parseLong(id.trim());
		if (kept >= Long.parseLong(newId())) {
			update("ALTER SEQUENCE BFS_SEQ RESTART WITH ?", new Object[] { Long.valueOf(kept + 1) });
		}
	}

	/**
	 * The column names of a table of the current schema (the name matched as it is, not as a
	 * pattern) as the schema spells them.
	 */
	public static List getColumns(String table) {
		Connection conn = null;
		try {
			conn = getConnection();
			ResultSet rs = conn.getMetaData().getColumns(null, conn.getSchema(), table, null);
			List columns = new ArrayList();
			while (rs.next()) {
				if (table.equalsIgnoreCase(rs.getString("TABLE_NAME"))) {
					columns.add(rs.getString("COLUMN_NAME"));
				}
			}
			rs.close();
			return columns;
		} catch (SQLException e) {
			throw failed(table, e);
		} finally {
			close(conn);
		}
	}

	/**
	 * The schema's spelling of a column of the table, or null when the table has no such column.
	 * Only a name that this returns goes into SQL.
	 */
	public static String column(String table, String name) {
		List columns = getColumns(table);
		for (int i = 0; i < columns.size(); i++) {
			if (((String) columns.get(i)).equalsIgnoreCase(name)) {
				return (String) columns.get(i);
			}
		}
		return null;
	}

	/**
	 * The schema's spelling of a column of the table; a name that the table lacks is refused
	 * (IllegalArgumentException).
	 */
	public static String requireColumn(String table, String name) {
		String column = column(table, name);
		if (column == null) {
			throw new IllegalArgumentException("BFS:" + table + " has no column " + name);
		}
		return column;
	}

	/**
	 * The condition "column IN (?, …)" for a comma list of values (such as resultString "1,0"),
	 * with the values added to params.
	 */
	public static String in(String column, String commaList, List params) {
		String[] values = commaList == null ? new String[0] : commaList.split(",");
		StringBuffer sb = new StringBuffer(column).append(" IN (");
		for (int i = 0; i < values.length; i++) {
			sb.append(i == 0 ? "?" : ", ?");
			params.add(values[i].trim());
		}
		return values.length == 0 ? "1 = 0" : sb.append(")").toString();
	}

	/**
	 * The condition that keeps the domains of the comma list, with the given SQL expression (when
	 * there is one) appended with AND.
	 */
	public static String scope(String commaList, String exp, List params) {
		String s = in("domainId", commaList, params);
		return isEmpty(exp) ? s : s + " AND (" + exp + ")";
	}

	/**
	 * The condition that keeps the namespaces granted to a group of the user, with the user added
	 * to params; "1 = 1" when userId is empty.
	 */
	public static String granted(String nameSpaceColumn, String userId, List params) {
		if (isEmpty(userId)) {
			return "1 = 1";
		}
		params.add(userId);
		return nameSpaceColumn + " IN (SELECT p.popedomId FROM BFS_GROUP_POPEDOM p, BFS_GROUP_USER u"
				+ " WHERE p.groupId = u.groupId AND u.userId = ?)";
	}

	/**
	 * How many records of the table have columnName equal to value; with actionType "0" (editing)
	 * the record whose id is index is left out. A column that the table lacks is refused.
	 */
	public static int checkForUniqueness(String table, String columnName, String value, String actionType,
			String index) {
		String column = requireColumn(table, columnName);
		if ("0".equals(actionType)) {
			return queryInt("SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ? AND id <> ?",
					new Object[] { value, index });
		}
		return queryInt("SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ?", new Object[] { value });
	}

	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
		}
		return ps;
	}

	private static IllegalStateException failed(String sql, SQLException e) {
		BFMSLogger.error("BFS:SQL failed: " + sql, e);
		return new IllegalStateException("BFS:SQL failed: " + e.getMessage(), e);
	}

	/**
	 * Closes a connection (null is left alone); a failure is logged.
	 */
	public static void close(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				BFMSLogger.error("BFS:cannot close connection", e);
			}
		}
	}
}
