package com.peldelia.bfs.integration.api;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Pluggable user source; UserInterfaceFacroty picks the implementation from
 * integration.properties. Per the docs, a null userName means all users. Page bounds arrive as
 * strings.
 */
public interface IUserInterface {
	
	/**
	 * 分页获取用户列表
	 * @param userName 用户名，如果userName=null等于获取所有用户
	 * @param pageIndex 起始
	 * @param pageSize 截止
	 * @param requestParamMap 封装HttpServletRequest对象的数据
	 * @param reqSecuritySession 封装HttpSession对象的数据
	 * @return 返回类型为List
	 */
	public List getUserListWithPage(String userName, String pageIndex, String pageSize, HttpServletRequest requestParamMap, HttpSession  reqSecuritySession);
	
	/**
	 * 获取用户个数
	 * @param userName 用户名，如果userName=null等于获取所有用户
	 * @return 返回int
	 */
	public int getUserListCount(String userName);
	
	/**
	 * 获取用户信息
	 * @param userId 用户id
	 * @return 返回Map
	 */
	public Map getUserInfo(String userId);	
	
}
