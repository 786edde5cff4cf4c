package com.peldelia.fc.bfms.client.api;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface IUserOperation {


	/**
	 * 获取用户信息的List.
	 * 
	 * @return List		用户信息的List
	 */
	public List getUserListWithPage(String queryID, String begin, String length, HttpServletRequest request, HttpSession session);
	
	/**
	 * 新增用户信息.
	 */
	public int insertUser(Map map);
	
	/**
	 * 删除指定用户信息.
	 * 
	 * @return 
	 */
	public int delUser(String groupID);
	
	/**
	 * 检查用户名.
	 */
	public int checkUserName(String userName);
	/**
	 * 获取符合查询条件的所有用户记录的总个数.
	 * 
	 * @return int		用户信息的个数
	 */
	public int getUserListCount(String queryID);
	/**
	 * 获取用户信息.
	 * 
	 * @return Map		用户信息
	 */
	public Map getUser(String userID);
	
	/**
	 * 判断用户名和密码.
	 * 
	 * @return Map		用户信息
	 */
	public Map Login(String userName,String password);
	/**
	 * Unlike Login, this takes only the user name and no password; both return the user's
	 * information as a Map.
	 */
	public Map syncLogin(String userName);
}
