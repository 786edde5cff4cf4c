package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The console's business object definition records (BFS_BODEF), and the record helpers that the
 * BO and entity factories share.
 */
public class BOTmpOperationFactory {

	private static final String TABLE = "BFS_BODEF";

	private static BOTmpOperationFactory instance = new BOTmpOperationFactory();

	public static BOTmpOperationFactory getInstance() {
		return instance;
	}

	/**
	 * How many form definitions use the BO.
	 */
	public int getDeleteCheck(String queryID) {
		return DBHelper.checkForUniqueness("BFS_FORMDEF", "boDefId", queryID, "1", null);
	}

	public int getInsertCheck(String name) {
		return DBHelper.checkForUniqueness(TABLE, "name", name, "1", null);
	}

	/**
	 * The BOs whose name contains queryID (all when it is empty), within the domains of resultString.
	 */
	public ArrayList getBOListWithPage(String queryID, String begin, String length, String resultString) {
		List params = new ArrayList();
		return page(from(TABLE, null, queryID, resultString, params), params, begin, length);
	}

	/**
	 * The form definitions whose boDefId is queryID.
	 */
	public ArrayList getRefFormListWithPage(String queryID, String begin, String length, String resultString) {
		List params = new ArrayList();
		return page(from("BFS_FORMDEF", "boDefId", queryID, resultString, params), params, begin, length);
	}

	public int getBOListCount(String queryID, String resultString) {
		List params = new ArrayList();
		return count(from(TABLE, null, queryID, resultString, params), params);
	}

	public int getRefTemplateCount(String queryID, String resultString) {
		List params = new ArrayList();
		return count(from("BFS_FORMDEF", "boDefId", queryID, resultString, params), params);
	}

	public int deleteBOByID(String queryID) {
		return changed(FunsOperationFactory.delete(TABLE, queryID));
	}

	public int insertBO(Map map, String resultString) {
		return insert(TABLE, map);
	}

	public Map getBOInfoByID(String queryID, String resultString) {
		List params = new ArrayList();
		return DBHelper.queryOne("SELECT *" + from(TABLE, "id", queryID, resultString, params), params.toArray());
	}

	public int updateBOByID(String bodefid, String description) {
		Map map = new HashMap();
		map.put("description", description);
		return changed(DBHelper.update(TABLE, "id", map, bodefid));
	}

	/**
	 * Drops the engine's cached forms when stored BOs were changed or deleted (count above 0), as
	 * their definitions hold the BO read when they were cached; returns count.
	 */
	static int changed(int count) {
		if (count > 0) {
			FormEngineImplFactory.getFormEngineInstance().refreshFormCache(null);
		}
		return count;
	}

	/**
	 * Copies the BO whose id the map holds under the map's name (free, not empty), with the map's
	 * other columns; the copy starts at version 1 unless the map says otherwise.
	 */
	public int saveAs(Map map) {
		Map row = DBHelper.queryOne("SELECT * FROM " + TABLE + " WHERE id = ?", new Object[] { map.get("id") });
		String name = (String) map.get("name");
		if (row == null || DBHelper.isEmpty(name) || getInsertCheck(name) > 0) {
			return 0;
		}
		row.remove("version");
		row.putAll(map);
		row.remove("id");
		String xml = (String) row.get("boXml");
		if (!DBHelper.isEmpty(xml)) {
			Element root = XmlUtil.parse(xml).getDocumentElement();
			root.setAttribute("name", name);
			row.put("boXml", XmlUtil.toXml(root));
		}
		return insert(TABLE, row);
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness(TABLE, columnName, value, actionType, index);
	}

	/**
	 * " FROM table WHERE" the domains of the comma list, and column = value, or (column null) name
	 * containing value when it is not empty.
	 */
	static String from(String table, String column, String value, String domains, List params) {
		StringBuffer sql = new StringBuffer(" FROM ").append(table).append(" WHERE ")
				.append(DBHelper.in("domainId", domains, params));
		if (column != null) {
			sql.append(" AND ").append(column).append(" = ?");
			params.add(value);
		} else if (!DBHelper.isEmpty(value)) {
			sql.append(" AND name LIKE ?");
			params.add("%" + value + "%");
		}
		return sql.toString();
	}

	static ArrayList page(String from, List params, String begin, String length) {
		return DBHelper.queryPage("SELECT *" + from + " ORDER BY name, version, id", params.toArray(), begin, length);
	}

	static int count(String from, List params) {
		return DBHelper.queryInt("SELECT COUNT(*)" + from, params.toArray());
	}

	/**
	 * Inserts the map's values for the table's columns; a new id, domainId "0" and version 1 when
	 * the map has none.
	 */
	static int insert(String table, Map map) {
		Map row = new HashMap(map);
		if (DBHelper.isEmpty((String) row.get("domainId"))) {
			row.put("domainId", "0");
		}
		if (row.get("version") == null) {
			row.put("version", Integer.valueOf(1));
		}
		return DBHelper.insert(table, "id", row);
	}
}
