/*
 * Handles namespace operations by forwarding each call to the object from
 * NamespaceOperationFactory.getInstance(), fetched on every call, so no state lives here. Most
 * methods that receive a request and session add the fixed data-permission string "1,0".
 * getNameSpaceTreeList instead adds the session's user id and a fixed permission expression.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.INamespaceOperation;
import com.peldelia.fc.bfms.server.api.factory.NamespaceOperationFactory;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 命名空间管理操作接口实现。<br>
 * 此类详细说明了模命名空间管理的操作方法实现。
 *
 * @see com.peldelia.fc.bfms.client.api.impl
 */

public class NamespaceOperation implements INamespaceOperation {
	public NamespaceOperation() {
	}
	
	/**
	 * Unlike the ER tree list, this passes no data-permission string. Only parentid, the user id
	 * and the permission expression are forwarded.
	 */
	public String getNameSpaceTreeList(String parentid,HttpServletRequest  request, HttpSession   session){
		// The session must be non-null. If the "userInfo" attribute is present, it must be a Map
		// whose "userId" value is a String, or the casts throw ClassCastException. When the
		// attribute is absent, the user id becomes an empty string.
		Map map = (Map)session.getAttribute("userInfo");
		String i_strPermisionExp = "DOMAINID = '0'";
		return NamespaceOperationFactory.getInstance().getNameSpaceTreeList(parentid,map==null?"":(String)map.get("userId"),i_strPermisionExp);
	}
	
	public ArrayList getNameSpaceListWithPage(String queryID,String begin,String length,HttpServletRequest  request, HttpSession   session){
		String i_strDataPermision = "1,0";
		
		return NamespaceOperationFactory.getInstance().getNameSpaceListWithPage(queryID,begin,length,i_strDataPermision);
	}

	/**
	 * Takes the same queryID and permission string as getNameSpaceListWithPage, so it gives the
	 * total that page requests can be sized against.
	 */
	public int getNameSpaceListCount(String queryID,HttpServletRequest  request, HttpSession   session){
		String i_strDataPermision = "1,0";
		return NamespaceOperationFactory.getInstance().getNameSpaceListCount(queryID,i_strDataPermision);
	}
	
	public int deleteNamespaceByID(String queryID,HttpServletRequest  request, HttpSession   session){
		String i_strDataPermision = "1,0";
		return NamespaceOperationFactory.getInstance().deleteNamespaceByID(queryID,i_strDataPermision);
	}
	
	/**
	 * displayOrder arrives as a String and is forwarded without parsing, together with spaceName,
	 * parentID and the permission string.
	 */
	public int InsertNamespace(String spaceName,String displayOrder,String parentID, HttpServletRequest  request, HttpSession   session){
		String i_strDataPermision = "1,0";
		return NamespaceOperationFactory.getInstance().InsertNamespace(spaceName, displayOrder, parentID,i_strDataPermision);
	}

	public Map getNameSpaceByID(String queryID,HttpServletRequest  request, HttpSession   session){
		String i_strDataPermision = "1,0";
		return NamespaceOperationFactory.getInstance().getNameSpaceByID(queryID,i_strDataPermision);
	}
	
	/**
	 * Takes no permission string, unlike deleteNamespaceByID and InsertNamespace, and forwards the
	 * three strings in declared order.
	 */
	public int UpdateNamespaceByID(String queryID,String spacename,String displayorder){
		return NamespaceOperationFactory.getInstance().UpdateNamespaceByID(queryID,spacename,displayorder);
	}
	
	/**
	 * Pages through namespaces without a queryID. getNameSpaceListCountForCommonNameSpaceOperation
	 * gives the matching total under the same permission string.
	 */
	public ArrayList getNameSpaceListWithPageForCommonNameSpaceOperation(String begin, String length, HttpServletRequest  request, HttpSession   session){
		String i_strDataPermision = "1,0";
		return NamespaceOperationFactory.getInstance().getNameSpaceListWithPageForCommonNameSpaceOperation(begin,length,i_strDataPermision);
	}
	
	public int getNameSpaceListCountForCommonNameSpaceOperation(HttpServletRequest  request, HttpSession   session){
		String i_strDataPermision = "1,0";
		return NamespaceOperationFactory.getInstance().getNameSpaceListCountForCommonNameSpaceOperation(i_strDataPermision);
	}

	public String getParentId(String namespaceId) {
		return NamespaceOperationFactory.getInstance().getParentId(namespaceId);
	}
	
	/**
	 * 此方法用于校验数据是否是唯一已经存在。
	 *  @param columnName - 要校验的列名。
	 *  @param value - 要校验的值。
	 *  @param actionType - 操作类型。
	 *  @param index - 索引。
	 *  @return 返回值类型int
	 */
	public int checkForUniqueness(String columnName,String value,String actionType,String index) {
		return NamespaceOperationFactory.getInstance().checkForUniqueness(columnName,value,actionType,index);
	}
	
	
}
