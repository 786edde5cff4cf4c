package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Form templates (form definition records), their versions and their test and runtime libraries.
 * A version is a record of the same name with the next version number; status '1' is published,
 * testDb and runtimeLib '1' put it in the test and runtime library. BFS_FORMDEF_REF holds a
 * template's links (refType bo, rule, var, fun).
 */
public class FormTemplateOperationFactory {

	/** Every column but defXml: the columns of the XML lists. */
	static final String COLS = "id, name, chName, version, type, description, versionDesc, extra, status, testDb, "
			+ "runtimeLib, boDefId, busiPackId, nameSpaceId, dataSourceName, domainId";

	/** The link types: the InsertTMData and getTMData map keys, each a comma list of ids. */
	private static final String[] REF_TYPES = { "bo", "rule", "var", "fun" };

	/** Query map columns matched with LIKE '%…%'; the others match exactly. */
	private static final String LIKE_COLS = ",name,chName,description,";

	private static FormTemplateOperationFactory instance = new FormTemplateOperationFactory();

	public static FormTemplateOperationFactory getInstance() {
		return instance;
	}

	/**
	 * The versions of the template parentId (the records of its name) as
	 * &lt;versions&gt;&lt;version …/&gt;&lt;/versions&gt;; forchname filters by chName LIKE.
	 */
	public String getTemplateVersionList(String parentId, String forchname, String i_strDataPermision, String i_strPermisionExp) {
		List params = new ArrayList();
		params.add(parentId);
		String sql = "SELECT " + COLS + " FROM BFS_FORMDEF WHERE name = (SELECT name FROM BFS_FORMDEF WHERE id = ?) AND "
				+ DBHelper.scope(i_strDataPermision, i_strPermisionExp, params);
		if (!DBHelper.isEmpty(forchname)) {
			sql += " AND chName LIKE ?";
			params.add("%" + forchname + "%");
		}
		return XmlUtil.records("versions", "version", DBHelper.query(sql + " ORDER BY version", params.toArray()));
	}

	/**
	 * What deleting the template takes with it or leaves behind: its links, its stored instances and
	 * its other versions.
	 */
	public int getDeleteCheck(String queryID) {
		return DBHelper.queryInt("SELECT (SELECT COUNT(*) FROM BFS_FORMDEF_REF WHERE formDefId = ?)"
				+ " + (SELECT COUNT(*) FROM BFS_FORMINST WHERE formDefId = ?)"
				+ " + (SELECT COUNT(*) FROM BFS_FORMDEF f, BFS_FORMDEF g WHERE g.id = ? AND f.name = g.name AND f.id <> g.id)",
				new Object[] { queryID, queryID, queryID });
	}

	/**
	 * How many records hold the name (of the type, when one is given).
	 */
	public int getInsertCheck(String name, String type) {
		if (DBHelper.isEmpty(type)) {
			return DBHelper.queryInt("SELECT COUNT(*) FROM BFS_FORMDEF WHERE name = ?", new Object[] { name });
		}
		return DBHelper.queryInt("SELECT COUNT(*) FROM BFS_FORMDEF WHERE name = ? AND type = ?", new Object[] { name, type });
	}

	/**
	 * The entry queryID's definitions of the type (every version), by name and version.
	 */
	public ArrayList getTemplateListWithPage(String queryID, String begin, String length, String type, String i_strDataPermision) {
		return page(entry(queryID), begin, length, type, false, i_strDataPermision);
	}

	public ArrayList getTemplateTestdbListWithPage(String queryID, String begin, String length, String type, String i_strDataPermision) {
		return page(entry(queryID), begin, length, type, true, i_strDataPermision);
	}

	public int getTemplateListCount(String queryID, String type, String i_strDataPermision) {
		return count(entry(queryID), type, false, i_strDataPermision);
	}

	public int getTemplateTestdbListCount(String queryID, String type, String i_strDataPermision) {
		return count(entry(queryID), type, true, i_strDataPermision);
	}

	/**
	 * A new definition's map for the entry queryID: its busiPackId, nameSpaceId and domainId, and
	 * the type; null when the entry is not in the listed domains.
	 */
	public Map getTemplatePreNew(String queryID, String type, String i_strDataPermision) {
		List params = new ArrayList();
		params.add(queryID);
		Map pack = DBHelper.queryOne("SELECT id AS busiPackId, nameSpaceId, domainId FROM BFS_BUSIPACK WHERE id = ? AND "
				+ DBHelper.in("domainId", i_strDataPermision, params), params.toArray());
		if (pack != null) {
			pack.put("type", type);
		}
		return pack;
	}

	public Map getTemplatePreUpdate(String queryID, String i_strDataPermision) {
		return def(queryID, i_strDataPermision);
	}

	/**
	 * Deletes the definition with its links and its stored instances; returns the definitions
	 * deleted.
	 */
	public int deleteTemplateByID(String queryID) {
		Object[] p = new Object[] { queryID };
		DBHelper.update("DELETE FROM BFS_FORMDEF_REF WHERE formDefId = ?", p);
		DBHelper.update("DELETE FROM BFS_FORMINST WHERE formDefId = ?", p);
		return DBHelper.update("DELETE FROM BFS_FORMDEF WHERE id = ?", p);
	}

	public int publishTemplateByID(String queryID) {
		return flag("status", "1", queryID);
	}

	public int unpublishTemplateByID(String queryID) {
		return flag("status", "0", queryID);
	}

	/**
	 * Copies the definition, with its links, into the next version of its name, published.
	 */
	public int publishNewVersionByID(String queryID) {
		Map src = def(queryID, null);
		return src == null ? 0 : add(src, null, "1", queryID);
	}

	/**
	 * Stores the map as the next version of its name (version 1 for a new name), unpublished and in
	 * neither library; 0 when the map has no name.
	 */
	public int InsertVersion(Map map, String i_strDataPermision) {
		if (map == null || DBHelper.isEmpty(str(map.get("name")))) {
			return 0;
		}
		Map row = new HashMap(map);
		row.put("domainId", domain(map));
		return add(row, null, "0", null);
	}

	public Map getVersioinInfoByID(String queryID, String i_strDataPermision) {
		return def(queryID, i_strDataPermision);
	}

	public int UpdateTempateByID(String queryID, String description, String versiondesc) {
		return DBHelper.update("UPDATE BFS_FORMDEF SET description = ?, versionDesc = ? WHERE id = ?",
				new Object[] { description, versiondesc, queryID });
	}

	/**
	 * The template's path: its namespaces from the top, its entry and its name, joined by "/"
	 * (from its highest version); null when no definition has the name.
	 */
	public String getTempTempletPath(String name) {
		Map def = DBHelper.queryOne("SELECT nameSpaceId, busiPackId FROM BFS_FORMDEF WHERE name = ? ORDER BY version DESC",
				new Object[] { name });
		if (def == null) {
			return null;
		}
		Map pack = DBHelper.queryOne("SELECT name, nameSpaceId FROM BFS_BUSIPACK WHERE id = ?",
				new Object[] { def.get("busiPackId") });
		String path = pack == null ? name : pack.get("name") + "/" + name;
		Object ns = def.get("nameSpaceId") == null && pack != null ? pack.get("nameSpaceId") : def.get("nameSpaceId");
		for (int i = 0; ns != null && i < 64; i++) {
			Map n = DBHelper.queryOne("SELECT name, parentId FROM BFS_NAMESPACE WHERE id = ?", new Object[] { ns });
			if (n == null) {
				break;
			}
			path = n.get("name") + "/" + path;
			ns = n.get("parentId");
		}
		return path;
	}

	public int delTestdb(String formdefid) {
		return flag("testDb", "0", formdefid);
	}

	public int moveToRuntimeLib(String formdefid) {
		return flag("runtimeLib", "1", formdefid);
	}

	public int moveToTestdb(String formdefid) {
		return flag("testDb", "1", formdefid);
	}

	/**
	 * The definition when it is in the test library, else null.
	 */
	public Map getTempTestdbInfo(String formdefid) {
		return DBHelper.queryOne("SELECT * FROM BFS_FORMDEF WHERE id = ? AND testDb = '1'", new Object[] { formdefid });
	}

	/**
	 * Replaces the links of map's formDefId for each link type that the map holds (keys bo, rule,
	 * var, fun: comma lists of ids); returns the links written, 0 for an unknown definition.
	 */
	public int InsertTMData(Map map) {
		Object id = map == null ? null : map.get("formDefId");
		if (def(str(id), null) == null) {
			return 0;
		}
		int n = 0;
		for (int i = 0; i < REF_TYPES.length; i++) {
			if (map.containsKey(REF_TYPES[i])) {
				DBHelper.update("DELETE FROM BFS_FORMDEF_REF WHERE formDefId = ? AND refType = ?", new Object[] { id, REF_TYPES[i] });
				String[] refs = str(map.get(REF_TYPES[i])).split(",");
				for (int j = 0; j < refs.length; j++) {
					if (refs[j].trim().length() > 0) {
						n += DBHelper.update("INSERT INTO BFS_FORMDEF_REF (formDefId, refType, refId) VALUES (?, ?, ?)",
								new Object[] { id, REF_TYPES[i], refs[j].trim() });
					}
				}
			}
		}
		return n;
	}

	/**
	 * The template's links in the shape that InsertTMData takes: formDefId, and bo, rule, var, fun
	 * as comma lists of ids ("" for none).
	 */
	public Map getTMData(String queryID) {
		Map map = new HashMap();
		map.put("formDefId", queryID);
		for (int i = 0; i < REF_TYPES.length; i++) {
			map.put(REF_TYPES[i], "");
		}
		List rows = DBHelper.query("SELECT refType, refId FROM BFS_FORMDEF_REF WHERE formDefId = ? ORDER BY refType, refId",
				new Object[] { queryID });
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			String ids = str(map.get(row.get("refType")));
			map.put(row.get("refType"), ids.length() == 0 ? row.get("refId") : ids + "," + row.get("refId"));
		}
		return map;
	}

	/**
	 * Copies the definition map.id (one of the listed domains), with its links, as version 1 of
	 * map.name (and map.chName when given), in map's domainId; 0 when the source is missing or the
	 * name is empty or taken.
	 */
	public int saveAs(Map map, String i_strDataPermision) {
		String name = map == null ? null : str(map.get("name"));
		Map src = DBHelper.isEmpty(name) ? null : def(str(map.get("id")), i_strDataPermision);
		if (src == null || getInsertCheck(name, null) > 0) {
			return 0;
		}
		String from = (String) src.get("id");
		src.put("name", name);
		if (map.get("chName") != null) {
			src.put("chName", map.get("chName"));
		}
		src.put("domainId", domain(map));
		return add(src, null, "0", from);
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness("BFS_FORMDEF", columnName, value, actionType, index);
	}

	public int UpdateTempateExtByID(String queryID, String description, String versiondesc, String formchname) {
		return DBHelper.update("UPDATE BFS_FORMDEF SET description = ?, versionDesc = ?, chName = ? WHERE id = ?",
				new Object[] { description, versiondesc, formchname, queryID });
	}

	/**
	 * Counts the definitions that match queryMap (column name to value; name, chName and description
	 * by LIKE, the others exactly; empty values ignored) and the type.
	 */
	public int getTemplateListExtCount(Map queryMap, String type, String i_strDataPermision) {
		return count(queryMap, type, false, i_strDataPermision);
	}

	public ArrayList getTemplateListExtWithPage(Map queryMap, String begin, String length, String type, String i_strDataPermision) {
		return page(queryMap, begin, length, type, false, i_strDataPermision);
	}

	/**
	 * The entry's published templates as a tree: one item (type 1) per name, its highest published
	 * version.
	 */
	public String getPublishTemplateTreeList(String busiPackID) {
		List rows = DBHelper.query("SELECT id, name FROM BFS_FORMDEF f WHERE busiPackId = ? AND status = '1' AND version ="
				+ " (SELECT MAX(version) FROM BFS_FORMDEF g WHERE g.name = f.name AND g.status = '1') ORDER BY name",
				new Object[] { busiPackID });
		StringBuffer items = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			items.append(XmlUtil.treeItem((String) row.get("id"), (String) row.get("name"), "1", null));
		}
		return XmlUtil.tree(busiPackID, items.toString());
	}

	/**
	 * The rows of sql (ending in a condition on one id) within the domains and the expression.
	 */
	static List scoped(String sql, String id, String dp, String exp, String order) {
		List params = new ArrayList();
		params.add(id);
		return DBHelper.query(sql + " AND " + DBHelper.scope(dp, exp, params) + order, params.toArray());
	}

	/**
	 * The definition record, restricted to the listed domains unless dp is null.
	 */
	static Map def(String id, String dp) {
		List params = new ArrayList();
		params.add(id);
		return DBHelper.queryOne("SELECT * FROM BFS_FORMDEF WHERE id = ?" + (dp == null ? "" : " AND "
				+ DBHelper.in("domainId", dp, params)), params.toArray());
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	private static String domain(Map map) {
		String d = str(map.get("domainId"));
		return d.length() == 0 ? "0" : d;
	}

	private int flag(String column, String value, String id) {
		return DBHelper.update("UPDATE BFS_FORMDEF SET " + column + " = ? WHERE id = ?", new Object[] { value, id });
	}

	/**
	 * Stores row as a new record under a new id: that version (null: the next of its name), the
	 * given status, in neither library; copies the links of linksFrom when given. Returns the count
	 * written.
	 */
	static int add(Map row, Integer version, String status, String linksFrom) {
		String id = DBHelper.newId();
		row.put("id", id);
		row.put("version", version != null ? version : Integer.valueOf(DBHelper.queryInt(
				"SELECT COALESCE(MAX(version), 0) + 1 FROM BFS_FORMDEF WHERE name = ?", new Object[] { row.get("name") })));
		row.put("status", status);
		row.put("testDb", "0");
		row.put("runtimeLib", "0");
		int n = DBHelper.insert("BFS_FORMDEF", "id", row);
		if (linksFrom != null) {
			DBHelper.update("INSERT INTO BFS_FORMDEF_REF (formDefId, refType, refId) SELECT ?, refType, refId"
					+ " FROM BFS_FORMDEF_REF WHERE formDefId = ?", new Object[] { id, linksFrom });
		}
		return n;
	}

	private static Map entry(String busiPackId) {
		Map q = new HashMap();
		q.put("busiPackId", busiPackId);
		return q;
	}

	private ArrayList page(Map queryMap, String begin, String length, String type, boolean testDb, String dp) {
		List params = new ArrayList();
		String where = where(queryMap, type, testDb, dp, params);
		return DBHelper.queryPage("SELECT *" + where + " ORDER BY name, version", params.toArray(), begin, length);
	}

	private int count(Map queryMap, String type, boolean testDb, String dp) {
		List params = new ArrayList();
		String where = where(queryMap, type, testDb, dp, params);
		return DBHelper.queryInt("SELECT COUNT(*)" + where, params.toArray());
	}

	/**
	 * The FROM and WHERE of the lists; a query map key that is no BFS_FORMDEF column is refused.
	 */
	private String where(Map queryMap, String type, boolean testDb, String dp, List params) {
		StringBuffer sb = new StringBuffer(" FROM BFS_FORMDEF WHERE ").append(DBHelper.in("domainId", dp, params));
		if (testDb) {
			sb.append(" AND testDb = '1'");
		}
		if (!DBHelper.isEmpty(type)) {
			sb.append(" AND type = ?");
			params.add(type);
		}
		Iterator it = queryMap == null ? new HashMap().entrySet().iterator() : queryMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			String value = str(e.getValue());
			if (value.length() == 0) {
				continue;
			}
			String column = DBHelper.requireColumn("BFS_FORMDEF", str(e.getKey()));
			boolean like = LIKE_COLS.indexOf("," + column + ",") >= 0;
			sb.append(" AND ").append(column).append(like ? " LIKE ?" : " = ?");
			params.add(like ? "%" + value + "%" : value);
		}
		return sb.toString();
	}
}
