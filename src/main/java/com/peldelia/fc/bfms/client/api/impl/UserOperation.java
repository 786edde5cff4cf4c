/*
 * Gives client code user operations by implementing IUserOperation: create, delete, look up, count
 * and list users with paging, plus login. Each method forwards its arguments to the object from
 * UserOperationFactory.getInstance(), fetched anew on each call, and returns its result unchanged.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IUserOperation;
import com.peldelia.fc.bfms.server.api.factory.UserOperationFactory;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UserOperation implements IUserOperation {

	public int delUser(String userId) {
		
		return UserOperationFactory.getInstance().delUser(userId);
	}

	public int insertUser(Map map) {
		
		return UserOperationFactory.getInstance().insertUser(map);
	}

	public int checkUserName(String name) {
		
		return UserOperationFactory.getInstance().checkUserName(name);
	}

	public Map getUser(String userId) {
		
		return UserOperationFactory.getInstance().getUser(userId);
	}

	public int getUserListCount(String uName) {
		
		return UserOperationFactory.getInstance().getUserListCount(uName);
	}

	public List getUserListWithPage(String name, String begin, String length, HttpServletRequest request,
	        HttpSession session) {
		
		return UserOperationFactory.getInstance().getUserListWithPage(name, begin, length);
	}
	
	// The capitalised Login forwards to the factory's lowercase login. Both the user name and the
	// password are passed as given.
	public Map Login(String userName, String userPass){
		
		return UserOperationFactory.getInstance().login(userName, userPass);
	}
	
	public Map syncLogin(String userId){
		
		return UserOperationFactory.getInstance().syncLogin(userId);
	}

}
