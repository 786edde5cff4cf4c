package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User groups (id, name, description, parentId "0" at the top), their members and the namespaces
 * granted to them. Groups have no domainId, so the tree leaves resultString aside; the group list
 * methods take queryID as the parent group id.
 */
public class UserGroupOperationFactory {

	private static UserGroupOperationFactory instance = new UserGroupOperationFactory();

	public static UserGroupOperationFactory getInstance() {
		return instance;
	}

	/**
	 * Makes the user a member of the group when the group exists; returns the count.
	 */
	static int join(String groupId, String userId) {
		return DBHelper.update("INSERT INTO BFS_GROUP_USER (groupId, userId) SELECT id, ? FROM BFS_GROUP WHERE id = ?"
				+ " AND NOT EXISTS (SELECT 1 FROM BFS_GROUP_USER WHERE groupId = ? AND userId = ?)",
				new Object[] { userId, groupId, groupId, userId });
	}

	/**
	 * Deletes the group with its memberships and grants; returns the groups deleted.
	 */
	public int delGroup(String groupId) {
		Object[] params = new Object[] { groupId };
		DBHelper.update("DELETE FROM BFS_GROUP_USER WHERE groupId = ?", params);
		DBHelper.update("DELETE FROM BFS_GROUP_POPEDOM WHERE groupId = ?", params);
		return DBHelper.update("DELETE FROM BFS_GROUP WHERE id = ?", params);
	}

	public String getGroupTreeList(String parentid, String resultString) {
		return XmlUtil.tree(parentid, items(parentid));
	}

	private String items(String parentId) {
		List rows = DBHelper.query("SELECT id, name FROM BFS_GROUP WHERE parentId = ? ORDER BY name, id",
				new Object[] { parentId });
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			String id = (String) row.get("id");
			sb.append(XmlUtil.treeItem(id, (String) row.get("name"), null, items(id)));
		}
		return sb.toString();
	}

	/**
	 * Adds a group (under parentId, "0" when the map has none).
	 */
	public int insertGroup(Map map) {
		Map row = new HashMap(map);
		if (DBHelper.isEmpty((String) row.get("parentId"))) {
			row.put("parentId", "0");
		}
		return DBHelper.insert("BFS_GROUP", "id", row);
	}

	/**
	 * Puts group id under group parentId ("0" or empty: the top); 0 when that group is missing, or is
	 * the group itself or one of its subgroups.
	 */
	public int moveToUserGroup(Map map) {
		String id = (String) map.get("id");
		String parent = DBHelper.isEmpty((String) map.get("parentId")) ? "0" : (String) map.get("parentId");
		for (String p = parent; !"0".equals(p);) {
			Map row = getUserGroup(p);
			if (row == null || p.equals(id)) {
				return 0;
			}
			p = (String) row.get("parentId");
		}
		return DBHelper.update("UPDATE BFS_GROUP SET parentId = ? WHERE id = ?", new Object[] { parent, id });
	}

	/**
	 * Sets the group's name and description; a key the map lacks keeps its value.
	 */
	public int updateGroup(Map map) {
		return DBHelper.update("UPDATE BFS_GROUP SET name = COALESCE(?, name), description = COALESCE(?, description)"
				+ " WHERE id = ?", new Object[] { map.get("name"), map.get("description"), map.get("id") });
	}

	/**
	 * Takes user userId out of group groupId.
	 */
	public int removeUser(Map map) {
		return DBHelper.update("DELETE FROM BFS_GROUP_USER WHERE groupId = ? AND userId = ?",
				new Object[] { map.get("groupId"), map.get("userId") });
	}

	public int getUserGroupListCount(String queryID) {
		List params = new ArrayList();
		return DBHelper.queryInt("SELECT COUNT(*) FROM BFS_GROUP WHERE 1 = 1" + parent(queryID, params),
				params.toArray());
	}

	public List getUserGroupListWithPage(String groupid, String begin, String length) {
		List params = new ArrayList();
		return DBHelper.queryPage("SELECT * FROM BFS_GROUP WHERE 1 = 1" + parent(groupid, params) + " ORDER BY name, id",
				params.toArray(), begin, length);
	}

	private String parent(String parentId, List params) {
		return NamespaceOperationFactory.and("parentId = ?", parentId, false, params);
	}

	public int checkGroupName(String groupName) {
		return DBHelper.queryInt("SELECT COUNT(*) FROM BFS_GROUP WHERE name = ?", new Object[] { groupName });
	}

	public Map getUserGroup(String groupId) {
		return FunsOperationFactory.byId("BFS_GROUP", groupId);
	}

	/**
	 * The members of group groupid (every user when it is empty) whose uName holds name.
	 */
	public List getUserListWithPage(String groupid, String name, String begin, String length) {
		List params = new ArrayList();
		String sql = "SELECT * FROM BFS_USER WHERE 1 = 1"
				+ NamespaceOperationFactory.and("userId IN (SELECT userId FROM BFS_GROUP_USER WHERE groupId = ?)",
						groupid, false, params)
				+ NamespaceOperationFactory.and("uName LIKE ?", name, true, params);
		return DBHelper.queryPage(sql + " ORDER BY uName", params.toArray(), begin, length);
	}

	/**
	 * Grants the namespace to the group when both exist and it is not granted yet.
	 */
	public int grantPo(String groupId, String popedomId) {
		return DBHelper.update("INSERT INTO BFS_GROUP_POPEDOM (groupId, popedomId) SELECT g.id, n.id"
				+ " FROM BFS_GROUP g, BFS_NAMESPACE n WHERE g.id = ? AND n.id = ? AND NOT EXISTS"
				+ " (SELECT 1 FROM BFS_GROUP_POPEDOM WHERE groupId = ? AND popedomId = ?)",
				new Object[] { groupId, popedomId, groupId, popedomId });
	}

	public int revomePo(String groupId, String popedomId) {
		return DBHelper.update("DELETE FROM BFS_GROUP_POPEDOM WHERE groupId = ? AND popedomId = ?",
				new Object[] { groupId, popedomId });
	}

	/**
	 * The namespaces granted to the group, id to name.
	 */
	public Map showCurrentPopedom(String groupId) {
		List rows = DBHelper.query("SELECT n.id, n.name FROM BFS_NAMESPACE n, BFS_GROUP_POPEDOM p"
				+ " WHERE p.popedomId = n.id AND p.groupId = ?", new Object[] { groupId });
		Map map = new HashMap();
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			map.put(row.get("id"), row.get("name"));
		}
		return map;
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness("BFS_GROUP", columnName, value, actionType, index);
	}
}
