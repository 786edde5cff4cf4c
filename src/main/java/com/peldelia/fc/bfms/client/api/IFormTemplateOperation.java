package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Operations on form templates, their versions, and their test and runtime copies. Paging bounds
 * begin and length are passed as strings, not ints, so parsing them is left to the implementation.
 * Each WithPage list has a matching Count method that takes the same queryID (or map) and
 * resultString. Pass identical values to both so the total describes the same rows as the page.
 * Delete, publish and insert methods return int counts, and the test and runtime moves return a
 * success flag per their docs. In checkForUniqueness, actionType and index are both strings; per
 * its doc, index is the id of the template being edited. Only the methods that declare
 * HttpServletRequest and HttpSession need a live servlet request; the rest can be called without
 * one.
 */
public interface IFormTemplateOperation {

	/**
	 * 获取表单模板信息列表.
	 * 
	 * @param queryID		查询串
	 * @return String		表单模板信息列表
	 */
	public String getTemplateVersionList(String queryID, String begin, HttpServletRequest request, HttpSession session);
	
	/**
	 * 删除模板关联的BO、RULE、VAR、函数、版本、模板本身的个数
	 * @param queryID		表单模板ID
	 * @return int		删除模板关联的BO、RULE、VAR、函数、版本、模板本身的个数
	 */
	public int getDeleteCheck(String queryID);
	/**
	 * 新增模板先查询模板名在当前命名空间下 是否已经存在.
	 * 
	 * @param name		命名空间
	 * @param type		 表单模板名称
	 * @return int		 
	 */
	public int getInsertCheck(String name, String type);
	
	/**
	 * 获取表单模板信息列表.
	 * 
	 * @param queryID		查询串
	 * @return ArrayList		表单模板信息列表
	 */
	public ArrayList getTemplateListWithPage(String queryID, String begin, String length, String resultString, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获取表单测试模板信息列表.
	 * 
	 * @param queryID		查询串
	 * @return ArrayList		表单模板信息列表
	 */
	
	public ArrayList getTemplateTestdbListWithPage(String queryID, String begin, String length, String resultString, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获取页面获取模板时候需要的数据.
	 * 
	 * @return Map	
	 */
	public Map getTMData(String queryID);
	
	/**
	 * 获取表单模板信息列表的总页数.
	 * 
	 * @return int		记录总数
	 */
	public int getTemplateListCount(String queryID, String resultString, HttpServletRequest request, HttpSession session);
	/**
	 * 获取表单测试模板信息列表的总页数.
	 * 
	 * @return int		记录总数
	 */
	public int getTemplateTestdbListCount(String queryID, String resultString, HttpServletRequest request, HttpSession session);
	/**
	 * 获取表单模板信息以供修改使用.
	 * 
	 * @return  Map		表单模板修改时需要的信息Map对象
	 */
	public Map getTemplatePreNew(String queryID, String resultString, HttpServletRequest request, HttpSession session);
	/**
	 * 获取表单模板信息以供修改使用.
	 * 
	 * @return  Map		表单模板修改时需要的信息Map对象
	 */
	public Map getTemplatePreUpdate(String queryID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 删除表单模板信息.
	 * 
	 * @return  int		删除表单模板信息的个数
	 */
	public int deleteTemplateByID(String queryID);
	
	/**
	 * 发布表单模板.
	 * 
	 * @return  int		发布表单模板的个数
	 */
	public int publishTemplateByID(String queryID);
	/**
	 * 取消发布表单模板.
	 * 
	 * @return  int		发布表单模板的个数
	 */
	public int unpublishTemplateByID(String queryID);
	/**
	 * 发布表单模板新版本.
	 * 
	 * @return  int		发布表单模板新版本
	 */
	public int publishNewVersionByID(String queryID);
	
	/**
	 * 新增表单版本模板信息.
	 * 
	 * @param   Map		表单版本模板信息
	 * @return  int		新增表单版本模板信息的个数
	 */
	public int InsertVersion(Map map, HttpServletRequest request, HttpSession session);
	
	/**
	 * 新增模板进行表单模板与BO、RULE、VAR、函数之间关联关系的添加.
	 * 
	 * @param   Map		表单版本模板信息
	 * @return  int		新增表单版本模板信息的个数
	 */
	public int InsertTMData(Map map, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获取表单模板信息以供修改使用.
	 * 
	 * @param 表单模板信息
	 * @return  Map		表单模板修改时需要的信息Map对象
	 */
	public Map getVersioinInfoByID(String queryID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 修改表单模板信息.
	 * 
	 * @param 表单模板信息
	 * @return  int		修改表单模板信息的个数
	 */
	public int UpdateTempateByID(String templateID,String gtype,String tname);
	
	/**
	 * 获取表单版本对于的JAVA类的路径.
	 * 
	 * @param 表单版本
	 * @return  String		 表单版本对于的JAVA类的路径
	 */
	public String getTempTempletPath(String queryID);	
	/**
	 * 设置表单模板到测试数据库.
	 * 
	 * @param 表单版本
	 * @return  int		执行成功与否 
	 */
	public int moveToTestdb(String queryID);		
	/**
	 * 另存表单模板.
	 * 
	 * @param 表单版本
	 * @return  int		执行成功与否 
	 */	
	public int saveAs(Map map, HttpServletRequest request, HttpSession session);	
	/**
	 * 删除表单测试模板.
	 * 
	 * @return  int		执行成功与否 
	 */	
	public int delTestdb(String queryID);	
	/**
	 * 设置表单模板到正式数据库.
	 * 
	 * @param 表单版本
	 * @return  int		执行成功与否 
	 */	
	public int moveToRuntimeLib(String queryID);	
	/**
	 * 删除表单模板.
	 * 
	 * @return  int		执行成功与否 
	 */		
	public int delRuntimeLib(String queryID);
	/**
	 * 增加模板测试数据.
	 * 
	 * @return Map
	 */		
	public Map getTempTestdbInfo(String queryID);

	/**
	 * 对于缀加的命名空间下,模板名称是唯一的.
	 * 
	 * @param columnName   列名称  value   值  actionType为1，表示当前添加的节点下的所有数据库
	 * @param value		                                      actionType为0，表示当前添加的节点下的规则集合集合
	 * @param actionType	                                      actionType为1，表示当前添加的节点下的所有数据库
	 * @param index		                                      actionType为0，表示当前添加的节点下的规则集合集合
	 * @return int		当前添加的节点下的所有模板的个数.   Index为当前编辑的模板的id.     

	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index);
	/**
	 * 表单模板表中的字段名称进行修改.
	 * 
	 * @param templateID   表单模板ID   name   修改后的表单模板名称    description	 修改后的表单模板描述
	 * @param extra        扩展字段	   
	 * @return int		0标示失败，1表示成功
	 */	
	public int UpdateTempateExtByID(String templateID,String name,String description,String extra);
	
	/**
	 * 获取表单模板用以展示.
	 * 
	 * @param map		查询条件
	 * @param begin		记录开始数
	 * @param length		记录最大数
	 * @param resultString	查询结果返回字段
	 * @return ArrayList.
	 */
	public ArrayList getTemplateListExtWithPage(Map map,String begin, String length, String resultString, HttpServletRequest request, HttpSession session);

	
	/**
	 * 获取表单模板信息列表的总页数.
	 * 
	 * @param resultString	查询结果返回字段
	 * @return int		记录总数
	 */
	public int getTemplateListExtCount(Map map, String resultString, HttpServletRequest request, HttpSession session);
}
