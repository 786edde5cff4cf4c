/*
 * Answers user lookups from fixed in-memory data: every method ignores its arguments and builds
 * the same result on each call.
 */
package com.peldelia.bfs.integration.api.impl;

import com.peldelia.bfs.integration.api.IUserInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UserInterface implements IUserInterface {
	
	public Map getUserInfo(String userId) {
		Map map = new HashMap();
		map.put("userId", "1");
		map.put("uName", "uName1");
		map.put("uPass", "psaa1");
		map.put("chName", "chname1");
		return map;
	}
	
	/**
	 * Kept at 5 to match the number of entries getUserListWithPage builds.
	 */
	public int getUserListCount(String userName) {
		return 5;
	}

	public List getUserListWithPage(String userName, String pageNo, String pageSize, HttpServletRequest requestParamMap, HttpSession reqSecuritySession) {
		Map map = new HashMap();
		List list = new ArrayList();
		for(int i=0;i<5;i++){
			// A fresh map on each pass keeps the five entries distinct, for example userId "2"
			// with uName "user2", instead of five references to one map.
			map = new HashMap();
			map.put("userId", String.valueOf(i));
			map.put("uName", "user"+String.valueOf(i));
			map.put("chName", "chName"+String.valueOf(i));
			list.add(map);
		}		
		return list;
	}
}
