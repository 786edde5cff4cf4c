package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Namespace records and their tree. The list methods take queryID as the parent namespace id; the
 * package helpers here (conditions, inserts) serve the entry, user and group factories too.
 */
public class NamespaceOperationFactory {

	private static NamespaceOperationFactory instance = new NamespaceOperationFactory();

	/** Namespaces by the number of their display order (text that is no number before them), then name. */
	static final String ORDER = " ORDER BY CASE WHEN REGEXP_LIKE(displayOrder, '^-?[0-9]{1,18}$')"
			+ " THEN CAST(displayOrder AS BIGINT) END, displayOrder, name, id";

	public static NamespaceOperationFactory getInstance() {
		return instance;
	}

	/**
	 * " AND cond" with the value (wrapped in % when like) added to params; "" when value is empty.
	 */
	static String and(String cond, String value, boolean like, List params) {
		if (DBHelper.isEmpty(value)) {
			return "";
		}
		params.add(like ? "%" + value + "%" : value);
		return " AND " + cond;
	}

	/**
	 * sql with the domains of resultString (when not null) and the given SQL appended with AND.
	 */
	static String where(String sql, String resultString, String sqlWhere, List params) {
		if (resultString != null) {
			sql += " AND " + DBHelper.in("domainId", resultString, params);
		}
		return DBHelper.isEmpty(sqlWhere) ? sql : sql + " AND (" + sqlWhere + ")";
	}

	/**
	 * The tree items of the namespaces under parentId (nested), followed at each level by the
	 * entries of that level's namespace when packs is set.
	 */
	String items(String parentId, String userId, String resultString, String sqlWhere, boolean packs) {
		List params = new ArrayList();
		params.add(parentId);
		String sql = "SELECT id, name FROM BFS_NAMESPACE WHERE parentId = ? AND " + DBHelper.granted("id", userId, params);
		List rows = DBHelper.query(where(sql, resultString, sqlWhere, params) + ORDER, params.toArray());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			String id = (String) row.get("id");
			sb.append(XmlUtil.treeItem(id, (String) row.get("name"), null, items(id, userId, resultString, sqlWhere, packs)));
		}
		if (packs) {
			sb.append(BusiPackOperationFactory.getInstance().packItems(parentId, null, userId, resultString, sqlWhere));
		}
		return sb.toString();
	}

	public String getNameSpaceTreeList(String parentid, String userId, String i_strPermisionExp) {
		return XmlUtil.tree(parentid, items(parentid, userId, null, i_strPermisionExp, false));
	}

	public ArrayList getNameSpaceListWithPage(String queryID, String begin, String length, String i_strDataPermision) {
		List params = new ArrayList();
		String sql = list("SELECT * FROM BFS_NAMESPACE", queryID, i_strDataPermision, params) + ORDER;
		return DBHelper.queryPage(sql, params.toArray(), begin, length);
	}

	public int getNameSpaceListCount(String queryID, String i_strDataPermision) {
		List params = new ArrayList();
		return DBHelper.queryInt(list("SELECT COUNT(*) FROM BFS_NAMESPACE", queryID, i_strDataPermision, params),
				params.toArray());
	}

	private String list(String select, String parentId, String i_strDataPermision, List params) {
		return where(select + " WHERE 1 = 1" + and("parentId = ?", parentId, false, params), i_strDataPermision, null,
				params);
	}

	public int deleteNamespaceByID(String queryID, String i_strDataPermision) {
		List params = new ArrayList();
		params.add(queryID);
		return DBHelper.update(where("DELETE FROM BFS_NAMESPACE WHERE id = ?", i_strDataPermision, null, params),
				params.toArray());
	}

	/**
	 * Adds a namespace under parentID ("0", the top, when empty) in domain "0".
	 */
	public int InsertNamespace(String spaceName, String displayOrder, String parentID, String i_strDataPermision) {
		Map map = new HashMap();
		map.put("name", spaceName);
		map.put("displayOrder", displayOrder);
		map.put("parentId", DBHelper.isEmpty(parentID) ? "0" : parentID);
		map.put("domainId", "0");
		return DBHelper.insert("BFS_NAMESPACE", "id", map);
	}

	public Map getNameSpaceByID(String queryID, String i_strDataPermision) {
		List params = new ArrayList();
		params.add(queryID);
		return DBHelper.queryOne(where("SELECT * FROM BFS_NAMESPACE WHERE id = ?", i_strDataPermision, null, params),
				params.toArray());
	}

	public int UpdateNamespaceByID(String queryID, String spacename, String displayorder) {
		return DBHelper.update("UPDATE BFS_NAMESPACE SET name = ?, displayOrder = ? WHERE id = ?",
				new Object[] { spacename, displayorder, queryID });
	}

	public ArrayList getNameSpaceListWithPageForCommonNameSpaceOperation(String begin, String length, String i_strDataPermision) {
		return getNameSpaceListWithPage(null, begin, length, i_strDataPermision);
	}

	public int getNameSpaceListCountForCommonNameSpaceOperation(String i_strDataPermision) {
		return getNameSpaceListCount(null, i_strDataPermision);
	}

	/**
	 * The top namespace (parentId "0") above the one named, itself when it is a top one; null when
	 * there is no such namespace.
	 */
	public String getParentId(String namespaceId) {
		String id = namespaceId;
		while (true) {
			Map row = DBHelper.queryOne("SELECT parentId FROM BFS_NAMESPACE WHERE id = ?", new Object[] { id });
			if (row == null) {
				return null;
			}
			String parent = (String) row.get("parentId");
			if (DBHelper.isEmpty(parent) || "0".equals(parent)) {
				return id;
			}
			id = parent;
		}
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness("BFS_NAMESPACE", columnName, value, actionType, index);
	}
}
