package com.peldelia.fc.bfms.server.api.factory;

import java.util.List;
import java.util.Map;

/**
 * User records and login.
 */
public class UserOperationFactory {

	private static UserOperationFactory instance = new UserOperationFactory();

	public static UserOperationFactory getInstance() {
		return instance;
	}

	public int delUser(String userId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int insertUser(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkUserName(String name) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getUser(String userId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getUserListCount(String uName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getUserListWithPage(String name, String begin, String length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map login(String userName, String userPass) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map syncLogin(String userName) {
		throw new UnsupportedOperationException("not implemented");
	}
}
