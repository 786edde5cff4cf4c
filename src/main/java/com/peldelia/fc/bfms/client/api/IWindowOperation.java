package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * getWinListWithPage and getWinListCount share queryID and resultString; pass the same values so
 * the total matches the page. begin and length are strings. getInsertCheck takes only the window
 * name. getWinByID and getWinPreUpdate both return the Map used for editing. No method takes a
 * servlet request or session.
 */
public interface IWindowOperation {

	/**
	 * 获取窗口信息列表.
	 * 
	 * @param queryID		查询条件
	 * @param begin		记录开始数
	 * @param length		记录最大数
	 * @param resultString	查询结果返回字段
	 * @return ArrayList.
	 */
	public ArrayList getWinListWithPage(String queryID, String begin, String length, String resultString);
	
	/**
	 * 获取窗口信息列表的总页数.
	 * 
	 * @param resultString	查询结果返回字段
	 * @return int		记录总数
	 */
	public int getWinListCount(String queryID, String resultString);
	
	/**
	 * 删除窗口信息.
	 * 
	 * @param queryID		窗口信息ID
	 * @return int		删除窗口信息的个数
	 */
	public int deleteWinByID(String queryID);
	
	/**
	 * 新增窗口时先查询窗口名在当前命名空间下 是否已经存在.
	 * 
	 * @param name		窗口名称
	 */
	public int getInsertCheck(String name);
	/**
	 * 新增窗口信息.
	 * 
	 * @param   Map		窗口信息的内容在一个Map中
	 * @return  int		新增窗口信息的个数
	 */
	public int InsertWin(Map map);
	
	/**
	 * 获取窗口信息以供修改使用.
	 * 
	 * @param   String     窗口信息的ID	
	 * @return  Map		窗口修改时需要的信息Map对象
	 */
	public Map getWinByID(String queryID);
	
	/**
	 * 获取窗口信息以供修改使用.
	 * 
	 * @param   String  窗口信息的ID	
	 * @return  Map		窗口修改时需要的信息Map对象
	 */
	public Map getWinPreUpdate(String queryID);
	
	/**
	 * 修改窗口信息.
	 * 
	 * @param   Map		窗口信息的内容在一个Map中
	 * @return  int		修改窗口信息的个数
	 */
	public int UpdateWinByID(Map map);
	
	/**
	 * 对于缀加的命名空间下,窗口名称是唯一的.
	 * 
	 * @param columnName   列名称  value   值  actionType为1，表示当前添加的节点下的所有数据库
	 * @param value		                                      actionType为0，表示当前添加的节点下的规则集合集合
	 * @param actionType	 state为1，表示当前添加的节点下的所有数据库
	 * @param index		                                      actionType为0，表示当前添加的节点下的规则集合集合
	 * @return int		当前添加的节点下的所有窗口的个数.    Index为当前编辑的窗口的id.    

	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index);
	
}
