package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * The console's entity (E-R) definition records.
 */
public class EROperationFactory {

	private static EROperationFactory instance = new EROperationFactory();

	public static EROperationFactory getInstance() {
		return instance;
	}

	public String getERTreeList(String parentId, String userId, String i_strDataPermision, String i_strPermisionExp) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getDeleteCheck(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getERListWithPage(String queryID, String begin, String length, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getRefFormListWithPage(String queryID, String begin, String length, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getERListCount(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getRefBOCount(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteERByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int insertER(Map map, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getERInfoByID(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int updateERByID(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int publish(String erid) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int unPublish(String erid) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}
}
