package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Function records.
 */
public class FunsOperationFactory {

	private static FunsOperationFactory instance = new FunsOperationFactory();

	public static FunsOperationFactory getInstance() {
		return instance;
	}

	public ArrayList getFunsListWithPage(String funchname, String javaorjs, String funtype, String sysfun, String begin, String length) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getFunsListCount(String funchname, String javaorjs, String funtype, String sysfun) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteFunsByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int InsertFuns(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getFunsByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getFunsPreUpdate(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int UpdateFunsByID(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}
}
