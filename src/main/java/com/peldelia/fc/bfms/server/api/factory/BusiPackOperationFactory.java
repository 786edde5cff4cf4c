package com.peldelia.fc.bfms.server.api.factory;

import java.util.List;
import java.util.Map;

/**
 * Business entry (busi pack) records and the namespace trees that hold them.
 */
public class BusiPackOperationFactory {

	private static BusiPackOperationFactory instance = new BusiPackOperationFactory();

	public static BusiPackOperationFactory getInstance() {
		return instance;
	}

	public int insertPack(Map map, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int updatePackByID(String packdefid, String packchname, String description) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deletePackByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getDeleteCheck(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getUpdateCheck(String packid, String checkName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getNameSpaceTreeList(String parentID, String userId, String resultString, String sqlWhere) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getPackInfoByID(String queryID, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getPackListCount(String queryID, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getPackListWithPage(String queryID, String begin, String length, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getPacksTreeList(String parentID, String userId, String resultString, String sqlWhere) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getBusiPackList() {
		throw new UnsupportedOperationException("not implemented");
	}

	public List queryPackList(String nameSpaceID) {
		throw new UnsupportedOperationException("not implemented");
	}
}
