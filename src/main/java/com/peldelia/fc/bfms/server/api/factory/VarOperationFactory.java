package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.logger.BFMSLogger;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Variable and expression records (BFS_VAR).
 */
public class VarOperationFactory {

	private static final String TABLE = "BFS_VAR";

	private static VarOperationFactory instance = new VarOperationFactory();

	public static VarOperationFactory getInstance() {
		return instance;
	}

	/**
	 * How many form rules (&lt;rule content=".."/&gt; in a form definition) name the variable in
	 * their content, as a whole word. A definition that does not parse has no rules to count.
	 */
	public int getDeleteCheck(String queryID) {
		Map var = FunsOperationFactory.byId(TABLE, queryID);
		if (var == null || DBHelper.isEmpty((String) var.get("name"))) {
			return 0;
		}
		String name = (String) var.get("name");
		Pattern word = Pattern.compile("(?<!\\w)" + Pattern.quote(name) + "(?!\\w)");
		List defs = DBHelper.query("SELECT id, defXml FROM BFS_FORMDEF WHERE defXml LIKE ?",
				new Object[] { "%" + name + "%" });
		int count = 0;
		for (int i = 0; i < defs.size(); i++) {
			Map def = (Map) defs.get(i);
			try {
				NodeList rules = XmlUtil.parse((String) def.get("defXml")).getElementsByTagName("rule");
				for (int j = 0; j < rules.getLength(); j++) {
					if (word.matcher(((Element) rules.item(j)).getAttribute("content")).find()) {
						count++;
					}
				}
			} catch (IllegalArgumentException e) {
				BFMSLogger.info("BFS:form definition " + def.get("id") + " skipped: " + e.getMessage());
			}
		}
		return count;
	}

	/**
	 * How many variables already have this name (and this type, when one is given).
	 */
	public int getInsertCheck(String name, String type) {
		List params = new ArrayList();
		params.add(name);
		return DBHelper.queryInt("SELECT COUNT(*) FROM " + TABLE + " WHERE name = ?"
				+ FunsOperationFactory.filter("type", type, false, params), params.toArray());
	}

	/**
	 * The variables of a namespace or form definition (queryID matches nameSpaceId or formDefId),
	 * of one type; an empty queryID or type does not filter.
	 */
	public ArrayList getVarListWithPage(String queryID, String begin, String length, String type) {
		List params = new ArrayList();
		return DBHelper.queryPage("SELECT * FROM " + TABLE + where(queryID, type, params) + " ORDER BY id",
				params.toArray(), begin, length);
	}

	public int getVarListCount(String queryID, String type) {
		List params = new ArrayList();
		return DBHelper.queryInt("SELECT COUNT(*) FROM " + TABLE + where(queryID, type, params), params.toArray());
	}

	public Map getVarPreUpdate(String queryID) {
		return FunsOperationFactory.byId(TABLE, queryID);
	}

	public int deleteVarByID(String queryID) {
		return FunsOperationFactory.delete(TABLE, queryID);
	}

	/**
	 * Stores a new variable; its new id is put into the map.
	 */
	public int InsertVar(Map map) {
		return DBHelper.insert(TABLE, "id", map);
	}

	public Map getVersioinInfoByID(String queryID) {
		return FunsOperationFactory.byId(TABLE, queryID);
	}

	public int UpdateVarByID(String queryID, String reflector, String params) {
		return DBHelper.update("UPDATE " + TABLE + " SET reflector = ?, params = ? WHERE id = ?",
				new Object[] { reflector, params, queryID });
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness(TABLE, columnName, value, actionType, index);
	}

	private static String where(String queryID, String type, List params) {
		String sql = " WHERE 1 = 1" + FunsOperationFactory.filter("type", type, false, params);
		if (DBHelper.isEmpty(queryID)) {
			return sql;
		}
		params.add(queryID);
		params.add(queryID);
		return sql + " AND (nameSpaceId = ? OR formDefId = ?)";
	}
}
