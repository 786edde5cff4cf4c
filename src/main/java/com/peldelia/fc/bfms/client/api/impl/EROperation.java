/*
 * Exposes ER operations by forwarding each call to the object returned by
 * EROperationFactory.getInstance(). That object is fetched again on every call, so this class
 * keeps no state of its own. Most methods that take a request and session add the fixed
 * data-permission string "1,0" before forwarding. getERTreeList also reads the user id from the
 * session and adds a fixed permission expression.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IEROperation;
import com.peldelia.fc.bfms.server.api.factory.EROperationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class EROperation implements IEROperation {
	
	public EROperation() {
	}
	/**
	 * Resolves the user id from the session's "userInfo" map, using an empty string when that
	 * attribute is absent, and forwards it with parentId and both fixed strings. For example, a
	 * session without "userInfo" yields getERTreeList(parentId, "", "1,0", "DOMAINID = '0'").
	 */
	public String getERTreeList(String parentId,HttpServletRequest request, HttpSession session) {
		String i_strDataPermision = "1,0";
		// The session must be non-null, and a stored attribute must be a HashMap or the cast
		// throws ClassCastException. A missing "userId" key forwards null, not an empty string.
		Map map = (HashMap)session.getAttribute("userInfo");
		String i_strPermisionExp = "DOMAINID = '0'";
		return EROperationFactory.getInstance().getERTreeList(parentId,map==null?"":(String)map.get("userId"),i_strDataPermision,i_strPermisionExp);
	}
	public int getDeleteCheck(String queryID) {
		return EROperationFactory.getInstance().getDeleteCheck(queryID);
	}
	public int getInsertCheck(String name) {
		return EROperationFactory.getInstance().getInsertCheck(name);
	}
	public ArrayList getERListWithPage(String queryID, String begin,
			String length,HttpServletRequest request, HttpSession session) {
		String i_strDataPermision = "1,0";
		
		return EROperationFactory.getInstance().getERListWithPage(queryID,begin,length,i_strDataPermision);
	}
	
	public ArrayList getRefFormListWithPage(String queryID, String begin,
			String length, HttpServletRequest request, HttpSession session) {
		String i_strDataPermision = "1,0";
		
		return EROperationFactory.getInstance().getRefFormListWithPage(queryID,begin,length,i_strDataPermision);
	}

	/**
	 * Takes the same queryID and permission string as getERListWithPage, so a caller can use this
	 * count to size the pages it then requests.
	 */
	public int getERListCount(String queryID, HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";
		return EROperationFactory.getInstance().getERListCount(queryID,i_strDataPermision);
	}
	
	public int getRefBOCount(String queryID, HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";
		return EROperationFactory.getInstance().getRefBOCount(queryID,i_strDataPermision);
	}
	
	public int deleteERByID(String queryID) {
		return EROperationFactory.getInstance().deleteERByID(queryID);
	}
	
	public int insertER(Map map, HttpServletRequest request, HttpSession session) {
		String i_strDataPermision = "1,0";
		
		return EROperationFactory.getInstance().insertER(map,i_strDataPermision);
	}
	public Map getERInfoByID(String queryID, HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";
		
		return EROperationFactory.getInstance().getERInfoByID(queryID,i_strDataPermision);
	}
	
	public int updateERByID(Map map) {
		return EROperationFactory.getInstance().updateERByID(map);
	}
	public int publish(String erid) {
		return EROperationFactory.getInstance().publish(erid);
	}
	public int unPublish(String erid) {
		return EROperationFactory.getInstance().unPublish(erid);
	}
	
	public int checkForUniqueness(String columnName, String value,
			String actionType, String index) {
		return EROperationFactory.getInstance().checkForUniqueness(columnName, value, actionType, index);
	}

}
