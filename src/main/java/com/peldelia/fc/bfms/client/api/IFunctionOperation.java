package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * getFunsListWithPage and getFunsListCount share the three query filters and resultString. Pass
 * the same values to both so the total matches the page. begin and length are strings. getFunsByID
 * and getFunsPreUpdate both return the Map used for editing. Nothing here takes a servlet request
 * or session.
 */
public interface IFunctionOperation {

	/**
	 * 获取函数信息列表.
	 * 
	 * @param begin		记录开始数
	 * @param length		记录最大数
	 * @param resultString	查询结果返回字段
	 * @return ArrayList.
	 */
	public ArrayList getFunsListWithPage(String query_funsname, String query_flag, String query_funsurl, String begin, String length,String resultString);
	
	/**
	 * 获取函数信息列表的总页数.
	 * 
	 * @param resultString	查询结果返回字段
	 * @return int		记录总数
	 */
	public int getFunsListCount(String query_funsname, String query_flag, String query_funsurl, String resultString);
	
	/**
	 * 删除函数信息.
	 * 
	 * @param queryID		函数信息ID
	 * @return int		删除函数信息的个数
	 */
	public int deleteFunsByID(String queryID);
	
	/**
	 * 新增函数时先查询函数名在当前命名空间下 是否已经存在.
	 * 
	 * @param name		函数名称
	 */
	public int getInsertCheck(String name);
	/**
	 * 新增函数信息.
	 * 
	 * @param   Map		函数信息的内容在一个Map中
	 * @return  int		新增函数信息的个数
	 */
	public int InsertFuns(Map map);
	
	/**
	 * 获取函数信息以供修改使用.
	 * 
	 * @param   String     函数信息的ID	
	 * @return  Map		函数修改时需要的信息Map对象
	 */
	public Map getFunsByID(String queryID);
	
	/**
	 * 获取函数信息以供修改使用.
	 * 
	 * @param   String  函数信息的ID	
	 * @return  Map		函数修改时需要的信息Map对象
	 */
	public Map getFunsPreUpdate(String queryID);
	
	/**
	 * 修改函数信息.
	 * 
	 * @param   Map		函数信息的内容在一个Map中
	 * @return  int		修改函数信息的个数
	 */
	public int UpdateFunsByID(Map map);
	
	/**
	 * 对于缀加的命名空间下,函数名称是唯一的.
	 * 
	 * @param columnName   列名称  value   值  actionType为1，表示当前添加的节点下的所有数据库
	 * @param value		                                      actionType为0，表示当前添加的节点下的规则集合集合
	 * @param actionType	 state为1，表示当前添加的节点下的所有数据库
	 * @param index		                                      actionType为0，表示当前添加的节点下的规则集合集合
	 * @return int		当前添加的节点下的所有函数的个数.   Index为当前编辑的函数的id.     

	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index);
	

	
}
