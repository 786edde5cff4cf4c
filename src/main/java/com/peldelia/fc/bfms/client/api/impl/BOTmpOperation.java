package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IBOTemplateOperation;
import com.peldelia.fc.bfms.server.api.factory.BOTmpOperationFactory;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Thin adapter: every method fetches the factory's instance at call time and forwards to it, so
 * any state or caching lives in the factory.
 */
public class BOTmpOperation implements IBOTemplateOperation {
	/**
	 * BO(BO)被解析的模板的个数.
	 * 
	 * @return int
	 */
	public int getDeleteCheck(String queryID) {
		return BOTmpOperationFactory.getInstance().getDeleteCheck(queryID);
	}

	/**
	 * 新增BO(BO)先查询BO(BO)名在当前命名空间下 是否已经存在.
	 * 
	 * @param name
	 * 		命名空间
	 * @return int	
	 */
	public int getInsertCheck(String name) {
		return BOTmpOperationFactory.getInstance().getInsertCheck(name);
	}

	/**
	 * 获取BO(BO)信息列表.
	 * 
	 * @param queryID
	 * 		查询串
	 * @return ArrayList
	 * 		BO(BO)信息列表
	 */
	public ArrayList getBOListWithPage(String queryID, String begin, String length, HttpServletRequest request, HttpSession session) {
		// The list, count, insert and info calls all pass the same fixed "1,0" as resultString.
		// Keep the list and count values identical so the total matches the page.
		String resultString = "1,0";
		return BOTmpOperationFactory.getInstance().getBOListWithPage(queryID, begin, length, resultString);
	}

	/**
	 * 获取引用到BO表单模板.
	 * 
	 * @param queryID
	 * 		查询串
	 * @return ArrayList
	 * 		引用到BO表单模板信息列表
	 */
	public ArrayList getRefFormListWithPage(String queryID, String begin, String length, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		return BOTmpOperationFactory.getInstance().getRefFormListWithPage(queryID, begin, length, resultString);
	}

	/**
	 * 获取BO(BO)信息列表的总页数.
	 * 
	 * @return int
	 * 		记录总数
	 */
	public int getBOListCount(String queryID, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		return BOTmpOperationFactory.getInstance().getBOListCount(queryID, resultString);
	}

	/**
	 * 获取BO(BO)信息的表单模板的总页数.
	 * 
	 * @return int
	 * 		引用BO的表单模板的总数
	 */
	public int getRefTemplateCount(String queryID, HttpServletRequest request, HttpSession session) {
		// Counts templates that refer to the BO, using the same fixed resultString as
		// getRefFormListWithPage.
		String resultString = "1,0";
		return BOTmpOperationFactory.getInstance().getRefTemplateCount(queryID, resultString);
	}

	/**
	 * 删除BO(BO)信息.
	 * 
	 * @return  int	
	 * 		删除BO(BO)信息的个数
	 */
	public int deleteBOByID(String queryID) {
		return BOTmpOperationFactory.getInstance().deleteBOByID(queryID);
	}

	/**
	 * 新增BO(BO)信息.
	 * 
	 * @return int	
	 * 		新增BO(BO)信息的个数
	 */
	public int insertBO(Map map, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		return BOTmpOperationFactory.getInstance().insertBO(map, resultString);
	}

	/**
	 * 获取BO(BO)信息以供修改使用.
	 * 
	 * @return  Map	
	 * 		BO(BO)修改时需要的信息Map对象
	 */
	public Map getBOInfoByID(String queryID, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		return BOTmpOperationFactory.getInstance().getBOInfoByID(queryID, resultString);
	}

	/**
	 * 修改BO(BO)信息.
	 * 
	 * @return  int	
	 * 		修改BO(BO)信息的个数
	 */
	public int updateBOByID(String bodefid, String description) {
		return BOTmpOperationFactory.getInstance().updateBOByID(bodefid, description);
	}

	/**
	 * 另存BO模板.
	 * 
	 * @return  int	
	 * 		另存BO模板执行成功否.
	 */
	public int saveAs(Map map, HttpServletRequest request, HttpSession session) {
		return BOTmpOperationFactory.getInstance().saveAs(map);
	}

	/**
	 * 
	 * @param columnName
	 * 		列名称  
	 * @param value		
	 * 		值  actionType为1，表示当前添加的节点下的所有数据库		                                      
	 * @param actionType	
	 * 		actionType为0，表示当前添加的节点下的规则集合集合
	 * @param index		                                      
	 * 		actionType为0，表示当前添加的节点下的规则集合集合
	 * @return int		当前添加的节点下的所有模板的个数.   Index为当前编辑的模板的id.  
	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		// columnName, value, actionType and index are forwarded unchanged as strings.
		return BOTmpOperationFactory.getInstance().checkForUniqueness(columnName, value, actionType, index);
	}

}
