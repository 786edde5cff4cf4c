package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IDataFunctionOperation;
import com.peldelia.fc.bfms.server.api.factory.DataOperationFactory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Forwards to the factory instance on every call. Unlike the other adapters, it passes no
 * resultString, and paging strings go through unchanged.
 */
public class DataOperation implements IDataFunctionOperation {
	/**
	 * 获取某一域下的规则数据列表.
	 * 
	 * @param query_datafunname
	 *            查询条件
	 * @param begin
	 *            记录开始数
	 * @param length
	 *            记录最大数
	 * @param query_datafunurl
	 *            查询条件
	 * @return ArrayList
	 */
	public ArrayList getDataListWithPage(String query_datafunname,
			String query_flag, String query_datafunurl, String begin,
			String length) {

		return DataOperationFactory.getInstance().getDataListWithPage(
				query_datafunname, query_flag, query_datafunurl, begin, length);

	}

	/**
	 * 获取某一域下的规则数据总数.
	 * 
	 * @param query_datafunname
	 *            查询条件（参数类型）
	 * @param query_flag
	 *            查询条件（参数类型）
	 * @param query_datafunurl
	 *            查询条件（参数类型）
	 * @return int 记录总数
	 */
	public int getDataListCount(String query_datafunname, String query_flag,
			String query_datafunurl) {

		// Takes the same three filters as getDataListWithPage but no paging. Pass identical
		// filters to both so the total matches the page.
		return DataOperationFactory.getInstance().getDataListCount(
				query_datafunname, query_flag, query_datafunurl);
	}

	/**
	 * 删除指定的函数.
	 * 
	 * @param queryID
	 *            当前所要删除的函数ID
	 * @return int 删除的规则个数
	 */
	public int deleteDataFunctionByID(String queryID) {

		return DataOperationFactory.getInstance().deleteDataFunctionByID(
				queryID);
	}

	/**
	 * 新增规则先查询规则名在当前命名空间下是否已经存在.
	 * 
	 * @param name
	 *            函数的名字
	 * @param type
	 *            函数的类型（动态、静态）
	 * @return int
	 */
	public int getInsertCheck(String name, String type) {

		// Per its doc, type is the function kind, dynamic or static, passed through as a string.
		return DataOperationFactory.getInstance().getInsertCheck(name, type);
	}

	/**
	 * 新增函数信息.
	 * 
	 * @param map
	 *            函数的信息
	 * @return int
	 */
	public int InsertData(Map map) {

		return DataOperationFactory.getInstance().InsertData(map);
	}

	/**
	 * query修改函数对应的信息
	 * 
	 * @param queryID
	 *            函数的ID
	 * @return Map
	 */
	public Map getDataPreUpdate(String queryID) {

		return DataOperationFactory.getInstance().getDataPreUpdate(queryID);
	}

	/**
	 * 修改规则集信息.
	 * 
	 * @param   Map	
	 *                    规则集中的描述以及名称	                                      
	 *                     flag 函数的状态	 
	 *                     datafunurl  函数的标准链接	                                       
	 *                       params  是否默认带出参数
	 * @return  int	规则集种类	
	 */
	public int UpdateDataByID(Map map) {

		return DataOperationFactory.getInstance().UpdateDataByID(map);
	}

	/**
	 * 检查函数名的唯一性.
	 * 
	 * @param columnName
	 *            列名称
	 * @param value
	 *            值 actionType为1，表示当前添加的节点下的所有数据库
	 * @param actionType
	 *            state为2，表示当前添加的节点下的函数集合集合 actionType为0，表示当前更新的函数的旧值
	 * @param index
	 *            actionType为0，表示当前更新的函数的新值
	 * @return int 当前添加的节点下的所有函数的个数. Index为当前编辑的规则集的id.
	 */
	public int checkForUniqueness(String columnName, String value,
			String actionType, String index) {

		// All four arguments are forwarded unchanged; per the doc, index is the id of the function
		// being edited.
		return DataOperationFactory.getInstance().checkForUniqueness(
				columnName, value, actionType, index);
	}
}
