package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Business entry (busi pack) records and the namespace trees that hold them. The list methods
 * take queryID as the namespace id of the entries.
 */
public class BusiPackOperationFactory {

	private static BusiPackOperationFactory instance = new BusiPackOperationFactory();

	private static final String TABLE = "BFS_BUSIPACK";

	public static BusiPackOperationFactory getInstance() {
		return instance;
	}

	/**
	 * Adds an entry with the map's columns; domainId is the map's, "0" when it has none.
	 */
	public int insertPack(Map map, String resultString) {
		Map row = new HashMap(map);
		if (row.get("domainId") == null) {
			row.put("domainId", "0");
		}
		return DBHelper.insert(TABLE, "id", row);
	}

	public int updatePackByID(String packdefid, String packchname, String description) {
		return DBHelper.update("UPDATE " + TABLE + " SET chName = ?, description = ? WHERE id = ?",
				new Object[] { packchname, description, packdefid });
	}

	public int deletePackByID(String queryID) {
		return FunsOperationFactory.delete(TABLE, queryID);
	}

	/**
	 * How many form definitions belong to the entry.
	 */
	public int getDeleteCheck(String queryID) {
		return DBHelper.queryInt("SELECT COUNT(*) FROM BFS_FORMDEF WHERE busiPackId = ?", new Object[] { queryID });
	}

	public int getInsertCheck(String name) {
		return DBHelper.checkForUniqueness(TABLE, "name", name, "1", null);
	}

	public int getUpdateCheck(String packid, String checkName) {
		return DBHelper.checkForUniqueness(TABLE, "chName", checkName, "0", packid);
	}

	/**
	 * The condition on entries: the id search or a name LIKE search, in a namespace granted to the
	 * user, in the domains, the given SQL.
	 */
	private String packWhere(String search, String userId, String resultString, String sqlWhere, List params) {
		String sql = DBHelper.granted("nameSpaceId", userId, params)
				+ NamespaceOperationFactory.and("(id = ? OR name LIKE ?)", search, false, params);
		if (!DBHelper.isEmpty(search)) {
			params.add("%" + search + "%");
		}
		return NamespaceOperationFactory.where(sql, resultString, sqlWhere, params);
	}

	/**
	 * The tree items (type 2) of the entries of a namespace that packWhere keeps.
	 */
	String packItems(String nameSpaceId, String search, String userId, String resultString, String sqlWhere) {
		List params = new ArrayList();
		params.add(nameSpaceId);
		String sql = "SELECT * FROM " + TABLE + " WHERE nameSpaceId = ? AND "
				+ packWhere(search, userId, resultString, sqlWhere, params) + " ORDER BY name";
		List rows = DBHelper.query(sql, params.toArray());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			String text = (String) row.get(DBHelper.isEmpty((String) row.get("chName")) ? "name" : "chName");
			sb.append(XmlUtil.treeItem((String) row.get("id"), text, "2", null));
		}
		return sb.toString();
	}

	/**
	 * The namespaces under parentID (nested), each holding its entries.
	 */
	public String getNameSpaceTreeList(String parentID, String userId, String resultString, String sqlWhere) {
		return XmlUtil.tree(parentID,
				NamespaceOperationFactory.getInstance().items(parentID, userId, resultString, sqlWhere, true));
	}

	public Map getPackInfoByID(String queryID, String resultString) {
		List params = new ArrayList();
		params.add(queryID);
		return DBHelper.queryOne(NamespaceOperationFactory.where("SELECT * FROM " + TABLE + " WHERE id = ?",
				resultString, null, params), params.toArray());
	}

	public int getPackListCount(String queryID, String resultString) {
		List params = new ArrayList();
		return DBHelper.queryInt(list("SELECT COUNT(*)", queryID, resultString, params), params.toArray());
	}

	public List getPackListWithPage(String queryID, String begin, String length, String resultString) {
		List params = new ArrayList();
		return DBHelper.queryPage(list("SELECT *", queryID, resultString, params) + " ORDER BY name, id",
				params.toArray(), begin, length);
	}

	private String list(String select, String nameSpaceId, String resultString, List params) {
		return NamespaceOperationFactory.where(select + " FROM " + TABLE + " WHERE 1 = 1"
				+ NamespaceOperationFactory.and("nameSpaceId = ?", nameSpaceId, false, params), resultString, null, params);
	}

	/**
	 * The entries whose name holds the search value (all when it is empty), inside their namespaces.
	 */
	public String getPacksTreeList(String parentID, String userId, String resultString, String sqlWhere) {
		List params = new ArrayList();
		String sql = "SELECT id, name FROM BFS_NAMESPACE WHERE id IN (SELECT nameSpaceId FROM " + TABLE + " WHERE "
				+ packWhere(parentID, userId, resultString, sqlWhere, params) + ")";
		List rows = DBHelper.query(NamespaceOperationFactory.where(sql, resultString, sqlWhere, params)
				+ NamespaceOperationFactory.ORDER, params.toArray());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			String id = (String) row.get("id");
			sb.append(XmlUtil.treeItem(id, (String) row.get("name"), null,
					packItems(id, parentID, userId, resultString, sqlWhere)));
		}
		return XmlUtil.tree("0", sb.toString());
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness(TABLE, columnName, value, actionType, index);
	}

	public List getBusiPackList() {
		return queryPackList(null);
	}

	/**
	 * The entries of a namespace (all entries when nameSpaceID is empty).
	 */
	public List queryPackList(String nameSpaceID) {
		List params = new ArrayList();
		return DBHelper.query(list("SELECT *", nameSpaceID, null, params) + " ORDER BY name, id", params.toArray());
	}
}
