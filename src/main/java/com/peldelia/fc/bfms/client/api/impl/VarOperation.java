/*
 * Gives client code operations on variable records by implementing IVarOperation: counting, paged
 * listing, insert and delete checks, create, update, delete and uniqueness checks. Each method
 * fetches the object from VarOperationFactory.getInstance() per call and returns its answer
 * unchanged. No state is kept between calls.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IVarOperation;
import com.peldelia.fc.bfms.server.api.factory.VarOperationFactory;

import java.util.ArrayList;
import java.util.Map;

public class VarOperation implements IVarOperation {

	public int getDeleteCheck(String queryID) {
		
		return VarOperationFactory.getInstance().getDeleteCheck(queryID);
	}

	public int getInsertCheck(String name, String type) {
		
		return VarOperationFactory.getInstance().getInsertCheck(name, type);
	}

	/**
	 * The paging bounds begin and length are strings forwarded as given. The type argument goes
	 * along to both this listing and getVarListCount.
	 */
	public ArrayList getVarListWithPage(String queryID, String begin, String length,
	        String type) {
		
		return VarOperationFactory.getInstance().getVarListWithPage(queryID, begin, length,
		        type);
	}

	public int getVarListCount(String queryID, String type) {
		
		return VarOperationFactory.getInstance().getVarListCount(queryID, type);
	}

	public Map getVarPreUpdate(String queryID) {
		
		return VarOperationFactory.getInstance().getVarPreUpdate(queryID);
	}

	public int deleteVarByID(String queryID) {
		
		return VarOperationFactory.getInstance().deleteVarByID(queryID);
	}

	public int InsertVar(Map map) {
		
		return VarOperationFactory.getInstance().InsertVar(map);
	}

	public Map getVersioinInfoByID(String queryID) {
		
		return VarOperationFactory.getInstance().getVersioinInfoByID(queryID);
	}

	/**
	 * The update goes by record ID, with reflector and params passed as separate strings, not in a
	 * map as InsertVar does.
	 */
	public int UpdateVarByID(String queryID, String reflector, String params) {
		
		return VarOperationFactory.getInstance().UpdateVarByID(queryID, reflector, params);
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		
		return VarOperationFactory.getInstance().checkForUniqueness(columnName, value, actionType, index);
	}

}
