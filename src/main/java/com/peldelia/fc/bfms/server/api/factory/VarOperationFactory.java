package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Variable and expression records.
 */
public class VarOperationFactory {

	private static VarOperationFactory instance = new VarOperationFactory();

	public static VarOperationFactory getInstance() {
		return instance;
	}

	public int getDeleteCheck(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name, String type) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getVarListWithPage(String queryID, String begin, String length, String type) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getVarListCount(String queryID, String type) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getVarPreUpdate(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteVarByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int InsertVar(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getVersioinInfoByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int UpdateVarByID(String queryID, String reflector, String params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}
}
