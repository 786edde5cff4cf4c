package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * User records (userId, uName, uPass, chName) and login. The list methods filter uName by LIKE.
 */
public class UserOperationFactory {

	private static UserOperationFactory instance = new UserOperationFactory();

	public static UserOperationFactory getInstance() {
		return instance;
	}

	/**
	 * Deletes the user and the user's group memberships; returns the users deleted.
	 */
	public int delUser(String userId) {
		DBHelper.update("DELETE FROM BFS_GROUP_USER WHERE userId = ?", new Object[] { userId });
		return DBHelper.update("DELETE FROM BFS_USER WHERE userId = ?", new Object[] { userId });
	}

	/**
	 * Adds the user under a new userId, a member of group groupId when the map names one; 0 when the
	 * user name is empty or taken.
	 */
	public int insertUser(Map map) {
		String name = (String) map.get("uName");
		if (DBHelper.isEmpty(name) || checkUserName(name) > 0) {
			return 0;
		}
		int count = DBHelper.insert("BFS_USER", "userId", map);
		UserGroupOperationFactory.join((String) map.get("groupId"), (String) map.get("userId"));
		return count;
	}

	public int checkUserName(String name) {
		return DBHelper.queryInt("SELECT COUNT(*) FROM BFS_USER WHERE uName = ?", new Object[] { name });
	}

	public Map getUser(String userId) {
		return DBHelper.queryOne("SELECT * FROM BFS_USER WHERE userId = ?", new Object[] { userId });
	}

	public int getUserListCount(String uName) {
		List params = new ArrayList();
		return DBHelper.queryInt("SELECT COUNT(*) FROM BFS_USER WHERE 1 = 1" + like(uName, params), params.toArray());
	}

	public List getUserListWithPage(String name, String begin, String length) {
		List params = new ArrayList();
		return DBHelper.queryPage("SELECT * FROM BFS_USER WHERE 1 = 1" + like(name, params) + " ORDER BY uName",
				params.toArray(), begin, length);
	}

	private String like(String name, List params) {
		return NamespaceOperationFactory.and("uName LIKE ?", name, true, params);
	}

	/**
	 * The user's map for the right password, null otherwise.
	 */
	public Map login(String userName, String userPass) {
		return DBHelper.queryOne("SELECT * FROM BFS_USER WHERE uName = ? AND uPass = ?",
				new Object[] { userName, userPass });
	}

	/**
	 * The user's map by user name, with no password (single sign-on); null for an unknown name.
	 */
	public Map syncLogin(String userName) {
		return DBHelper.queryOne("SELECT * FROM BFS_USER WHERE uName = ?", new Object[] { userName });
	}
}
