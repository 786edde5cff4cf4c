package com.peldelia.fc.bfms.server.api.factory;

import java.util.List;
import java.util.Map;

/**
 * User groups, their members and the namespaces granted to them.
 */
public class UserGroupOperationFactory {

	private static UserGroupOperationFactory instance = new UserGroupOperationFactory();

	public static UserGroupOperationFactory getInstance() {
		return instance;
	}

	public int delGroup(String groupId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getGroupTreeList(String parentid, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int insertGroup(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int moveToUserGroup(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int updateGroup(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int removeUser(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getUserGroupListCount(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getUserGroupListWithPage(String groupid, String begin, String length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkGroupName(String groupName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getUserGroup(String groupId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getUserListWithPage(String groupid, String name, String begin, String length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int grantPo(String groupId, String popedomId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int revomePo(String groupId, String popedomId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map showCurrentPopedom(String groupId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}
}
