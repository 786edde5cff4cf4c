/*
 * Gives client code user-group operations by implementing IUserGroupOperation: deleting, creating,
 * updating and moving groups, removing users, paged listings, permission grants and uniqueness
 * checks. Each method fetches the object from UserGroupOperationFactory.getInstance() on every
 * call and forwards its arguments, so the class holds no state. Return values come back from the
 * factory unchanged.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IUserGroupOperation;
import com.peldelia.fc.bfms.server.api.factory.UserGroupOperationFactory;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UserGroupOperation implements IUserGroupOperation {

	public int delGroup(String groupId) {
		
		return UserGroupOperationFactory.getInstance().delGroup(groupId);
	}

	// The literal "1,0" is passed with parentid to the factory, like the import methods in
	// Services.
	public String getGroupTreeList(String parentid, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		
		return UserGroupOperationFactory.getInstance().getGroupTreeList(parentid,resultString);
	}

	public int insertGroup(Map map, HttpServletRequest request, HttpSession session) {
		
		return UserGroupOperationFactory.getInstance().insertGroup(map);
	}

	public int moveToUserGroup(Map map) {
		
		return UserGroupOperationFactory.getInstance().moveToUserGroup(map);
	}

	public int updateGroup(Map map) {
		
		return UserGroupOperationFactory.getInstance().updateGroup(map);
	}
	
	public int removeUser (Map map) {
		
		return UserGroupOperationFactory.getInstance().removeUser(map);
	}
	
	
	public int getUserGroupListCount(String queryID, HttpServletRequest request, HttpSession session) {
		
		return UserGroupOperationFactory.getInstance().getUserGroupListCount(queryID);
	}

	// The paging bounds begin and length arrive as strings and are forwarded without parsing or
	// range checks.
	public List getUserGroupListWithPage(String groupid, String begin, String length, HttpServletRequest request,
	        HttpSession session) {
		
		return UserGroupOperationFactory.getInstance().getUserGroupListWithPage(groupid, begin, length);
	}

	public int checkGroupName(String groupName) {
		
		return UserGroupOperationFactory.getInstance().checkGroupName(groupName);
	}

	public Map getUserGroup(String groupId) {
		
		return UserGroupOperationFactory.getInstance().getUserGroup(groupId);
	}

	public List getUserListWithPage(String groupid, String name, String begin, String length,HttpServletRequest request,HttpSession session) {
		
		return UserGroupOperationFactory.getInstance().getUserListWithPage(groupid, name, begin, length);
	}
	
	public int grantPo(String namespaceId,String groupId){
		
		return UserGroupOperationFactory.getInstance().grantPo(namespaceId, groupId);
	}
	
	public int revomePo(String namespaceId,String groupId){
		
		return UserGroupOperationFactory.getInstance().revomePo(namespaceId, groupId);
	}
	
	public Map showCurrentPopedom(String namespaceId){
		
		return UserGroupOperationFactory.getInstance().showCurrentPopedom(namespaceId);
	}
	// Takes the same four strings as the checkForUniqueness methods in VarOperation and
	// WindowOperation, but goes to this class's own factory.
	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		
		return UserGroupOperationFactory.getInstance().checkForUniqueness(columnName, value, actionType, index);
		
	}

}
