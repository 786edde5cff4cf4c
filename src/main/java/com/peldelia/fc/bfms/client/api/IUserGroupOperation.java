package com.peldelia.fc.bfms.client.api;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The group list and count take the same queryID; pass one value to both for a consistent total.
 * grantPo and revomePo take the group id and popedom id as strings and return ints. Per its doc,
 * moveToUserGroup moves group a under group b, with both ids carried in the map.
 * checkForUniqueness checks a name within a column, while checkGroupName checks a name alone.
 */
public interface IUserGroupOperation {
	/**
	 * 获取指定组用户组信息列表，展示功能树.
	 * 
	 * @return String		功能树
	 */
	public String getGroupTreeList(String groupID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获取指定组用户组信息列表，分页.
	 * 
	 * @return List		功能树List
	 */
	public List getUserGroupListWithPage(String queryID, String begin, String length, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获取指定组用户组信息总页数.
	 * 
	 * @return int		功能树总页数
	 */
	public int getUserGroupListCount(String queryID, HttpServletRequest request, HttpSession session);
	

	/**
	 * 新增指定组用户组信息
	 * @param map 新增用户的信息
	 * @return 
	 */
	public int insertGroup(Map map, HttpServletRequest request, HttpSession session);	
	/**
	 * 删除指定组用户组信息.
	 * 
	 * @return int		删除的个数
	 */
	public int delGroup(String groupID);
	/**
	 * 更新指定组用户组信息.
	 * 
	 * @return int		修改的个数
	 */
	public int updateGroup(Map map);
	 /**
	  * 移动groupid=a到b下面
	 * @param map
	 * @return
	 */
	public int moveToUserGroup(Map map);
	
	/**
	 * 删除指定组用户组信息
	 * @return 是否成功
	 */
	public int removeUser(Map map);
	
	/**
	 * 获取指定用户组.
	 * 
	 * @return Map		用户组信息
	 */
	public Map getUserGroup(String groupID);
	
	/**
	 * 检查用户组名称.
	 */
	public int checkGroupName(String groupName);
	/**
	 * 获取用户信息的List.
	 * 
	 * @return List		用户信息的List
	 */
	public List getUserListWithPage(String queryID, String begin, String length, String resultString, HttpServletRequest request, HttpSession session);
	/**
	 * 授予权限.
	 * @param groupId
	 * @param popedomID
	 * @return
	 */
	public int grantPo(String groupId, String popedomID);
	/**
	 * 删除指定组权限
	 * @param groupId
	 * @param popedomID
	 * @return
	 */
	public int revomePo(String groupId, String popedomID);
	
	/**
	 * 显示当前用户具有的权限
	 * @param groupId
	 * @return
	 */
	public Map showCurrentPopedom(String groupId);
	/**
	 * 用户组名称是唯一的
	 * @param columnName
	 * @param value
	 * @param actionType
	 * @param index
	 * @return
	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index);

}
