package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * Per its doc, getDeleteCheck reports how many rules still reference the expression, the figure to
 * look at before deleteVarByID. getVarListWithPage and getVarListCount share queryID and
 * resultString; pass the same values for a matching total. begin and length are strings, and no
 * method takes a servlet request or session.
 */
public interface IVarOperation {
	
	/**
	 * 表达式被规则引用的个数.
	 */
	public int getDeleteCheck(String queryID);

	/**
	 * 新增表达式先查询表达式名在当前命名空间下 是否已经存在.
	 * 
	 * @param name		命名空间
	 * @param type		窗口名称
	 */
	public int getInsertCheck(String name, String type);

	
	/**
	 * 获取表达式信息列表.
	 * 
	 * @param queryID		查询串
	 * @return ArrayList		表达式信息列表
	 */
	public ArrayList getVarListWithPage(String queryID, String begin, String length, String resultString);
	
	/**
	 * 获取表达式信息列表的总页数.
	 * 
	 * @return int		记录总数
	 */
	public int getVarListCount(String queryID, String resultString);
	/**
	 * 获取表达式信息以供修改使用.
	 * 
	 * @return  Map		表达式修改时需要的信息Map对象
	 */
	public Map getVarPreUpdate(String queryID);
	/**
	 * 删除表达式信息.
	 * 
	 * @return  int		删除表达式信息的个数
	 */
	public int deleteVarByID(String queryID);
	/**
	 * 表达式入库
	 * 
	 * @param Map
	 * @return int
	 */
	public int InsertVar(Map map);
	
	/**
	 * 获取表达式信息以供修改使用.
	 * 
	 * @param 表达式信息
	 * @return  Map		表达式修改时需要的信息Map对象
	 */
	public Map getVersioinInfoByID(String queryID);
	
	/**
	 * 修改表达式信息.
	 * 
	 * @param 表达式信息
	 * @return  int		修改表达式信息的个数
	 */
	public int UpdateVarByID(String varID, String name, String description);

	/**
	 * 对于缀加的命名空间下,表达式名称是唯一的.
	 * 
	 * @param columnName   列名称  value   值  actionType为1，表示当前添加的节点下的所有数据库
	 * @param value		                                      actionType为0，表示当前添加的节点下的规则集合集合
	 * @param actionType	 state为1，表示当前添加的节点下的所有数据库
	 * @param index		                                      actionType为0，表示当前添加的节点下的规则集合集合
	 * @return int		当前添加的节点下的所有表达式的个数.        Index为当前编辑的表达式的id.

	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index);
}
