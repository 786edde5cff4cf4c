package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IFormTemplateOperation;
import com.peldelia.fc.bfms.server.api.factory.FormTemplateOperationFactory;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 基表单模板管理操作接口实现。<br>此类详细说明了基表单模板管理的操作方法实现，本类提供了基表单模板中模板数据的所有增删改查操作<br>    关于入参类型的说明：部分方法中使用HttpServletRequest  request, HttpSession  session对象主要解决国际化及权限问题<br>       request是当前操作的http请求对象<br>         session是http会话对象<br>         如果接口中的方法不直接操作Request、session对象，不需要在实现时去获取Request、session对象                           
 *
 * @see com.peldelia.fc.bfms.client.api.impl
 */

public class FormTemplateOperation implements IFormTemplateOperation {
	public FormTemplateOperation() {
	}

	/**
	 * 获得模板版本列表
	 * @param parentId String 父节点ID
	 * @param forchname String 中文名称
	 * @param request HttpServletRequest 当前操作的http请求对象
	 * @param session HttpSession http会话对象
	 * @return String
	 */
	public String getTemplateVersionList(String parentId,String forchname,HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";

		String i_strPermisionExp = "DOMAINID = '0'";
		// parentId and forchname are forwarded with the fixed permission string and expression;
		// request and session are not read, so nothing user-specific is sent.
		return FormTemplateOperationFactory.getInstance().getTemplateVersionList(parentId,forchname, i_strDataPermision,i_strPermisionExp);
	}
	
	/**
	 * 获取模板的相关模板的个数
	 * @param queryID 模板ID
	 * @return 个数
	 */
	public int getDeleteCheck(String queryID) {
		return FormTemplateOperationFactory.getInstance().getDeleteCheck(queryID);
	}
	
	/**
	 * 判断是否已经存在相同的模板
	 * @param name 模板名称
	 * @param type 模板类型
	 * @return 个数
	 */
	public int getInsertCheck(String name, String type) {
		return FormTemplateOperationFactory.getInstance().getInsertCheck(name, type);
	}
		
	/**
	 * 模板库定义列表
	 * @param begin sql查询起始位置
	 * @param length sql查询每页条数
	 * @return ArrayList
	 */
	public ArrayList getTemplateListWithPage(String queryID,String begin,String length,String type, HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";

		// begin and length stay strings and are not validated here. type is forwarded unchanged
		// alongside the fixed permission string.
		return FormTemplateOperationFactory.getInstance().getTemplateListWithPage(queryID,begin,length,type,i_strDataPermision);
	}
	
	/**
	 * 测试库定义列表
	 * @param begin sql查询起始位置
	 * @param length sql查询每页条数
	 * @return ArrayList
	 */
	public ArrayList getTemplateTestdbListWithPage(String queryID,String begin,String length,String type, HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";
		// Same argument order as getTemplateListWithPage but a separate factory call, so the two
		// lists are fetched independently.
		return FormTemplateOperationFactory.getInstance().getTemplateTestdbListWithPage(queryID,begin,length,type,i_strDataPermision);
	}
	
	/**
	 * 列表数量查询
	 * @param type 模板类型
	 * @return int
	 */
	public int getTemplateListCount(String queryID,String type, HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";
		// Takes queryID and type but not begin and length, and adds the fixed permission string.
		return FormTemplateOperationFactory.getInstance().getTemplateListCount(queryID,type,i_strDataPermision);
	}
	
	/**
	 * 测试库列表数量查询
	 * @param type 模板类型
	 * @return int
	 */
	public int getTemplateTestdbListCount(String queryID,String type, HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";
		return FormTemplateOperationFactory.getInstance().getTemplateTestdbListCount(queryID,type,i_strDataPermision);
	}
	
	/**
	 * 模板数据取得
	 * @param queryID 模板id
	 * @param type 模板类型
	 * @param request HttpServletRequest 当前操作的http请求对象
	 * @param session HttpSession session对象
	 * @return Map 模板数据
	 */
	public Map getTemplatePreNew(String queryID, String type,HttpServletRequest request, HttpSession session) {
		String i_strDataPermision = "1,0";
		return FormTemplateOperationFactory.getInstance().getTemplatePreNew(queryID, type,i_strDataPermision);	
	}
	
	/**
	 * 模板数据取得
	 * @param queryID 模板id
	 * @param request HttpServletRequest 当前操作的http请求对象
	 * @param session HttpSession session对象
	 * @return Map 模板数据
	 */
	public Map getTemplatePreUpdate(String queryID,HttpServletRequest  request,HttpSession   session){
		String i_strDataPermision = "1,0";
		return FormTemplateOperationFactory.getInstance().getTemplatePreUpdate(queryID,i_strDataPermision);
	}

	/**
	 * 模板删除
	 * @param queryID 模板id
	 * @return int 操作结果
	 */
	public int deleteTemplateByID(String queryID){
		return FormTemplateOperationFactory.getInstance().deleteTemplateByID(queryID);
	}
	
	/**
	* 模板发布
	* @param queryID 模板id
	* @return int 操作结果
	*/
	public int publishTemplateByID(String queryID){
		return FormTemplateOperationFactory.getInstance().publishTemplateByID(queryID);
	}
	
	/**
	* 模板取消发布
	* @param queryID 模板id
	* @return int 操作结果
	*/
	public int unpublishTemplateByID(String queryID){
		return FormTemplateOperationFactory.getInstance().unpublishTemplateByID(queryID);
	}
	
	/**
	* 模板新版本发布
	* @param queryID 模板id
	* @return int 操作结果
	*/
	public int publishNewVersionByID(String queryID){
		return FormTemplateOperationFactory.getInstance().publishNewVersionByID(queryID);
	}
	
	/**
	* 模板数据插入
	* @param map 模板数据
	* @return int 操作结果
	*/
	public int InsertVersion(Map map,HttpServletRequest request,
			HttpSession session){
		String i_strDataPermision = "1,0";
		// request and session are accepted but not read; only the map and the fixed permission
		// string reach the factory.
		return FormTemplateOperationFactory.getInstance().InsertVersion(map,i_strDataPermision);
	}

	/**
	* 版本数据取得
	* @param queryID 模板id
	* @return Map 模板数据
	*/
	public Map getVersioinInfoByID(String queryID,HttpServletRequest request,
			HttpSession session){
		String i_strDataPermision = "1,0";
		return FormTemplateOperationFactory.getInstance().getVersioinInfoByID(queryID,i_strDataPermision);
	}
	
	/**
	* 模板数据更新
	* @param queryID 模板id
	* @param description 模板简述
	* @param versiondesc 版本描述
	* @return int 操作结果
	*/
	public int UpdateTempateByID(String queryID,String description,String versiondesc){
		// Three positional strings with no type difference between them. Swapping description and
		// versiondesc would still compile, so keep this order.
		return FormTemplateOperationFactory.getInstance().UpdateTempateByID(queryID,description,versiondesc);
	}
	
	/**
	* 获得模板路径
	* @param name 模板名称
	* @return String 模板路径
	*/
	public String getTempTempletPath(String name){
		return FormTemplateOperationFactory.getInstance().getTempTempletPath(name);
	}
	
	/**
	* 删除版本对应的所有运行库，当前不做任何操作
	* @param formdefid 模板id
	* @return int 始终为0
	*/
	public int delRuntimeLib(String formdefid){
		return 0;
	}
	
	/**
	* 删除版本对应的所有测试库
	* @param formdefid 模板id
	* @return int 操作结果
	*/
	public int delTestdb(String formdefid){
		return FormTemplateOperationFactory.getInstance().delTestdb(formdefid);
	}
	
	/**
	* 将版本移到运行库
	* @param formdefid 模板id
	* @return int 操作结果
	*/
	public int moveToRuntimeLib(String formdefid){
		return FormTemplateOperationFactory.getInstance().moveToRuntimeLib(formdefid);
	}
	
	/**
	* 将版本移到测试库
	* @param formdefid 模板id
	* @return int 操作结果
	*/
	public int moveToTestdb(String formdefid){
		return FormTemplateOperationFactory.getInstance().moveToTestdb(formdefid);
	}
	
	/**
	* 获得该测试库数据
	* @param formdefid 模板id
	* @return Map 测试库数据
	*/
	public Map getTempTestdbInfo(String formdefid){
		return FormTemplateOperationFactory.getInstance().getTempTestdbInfo(formdefid);
	}
	
	
	/**
	* 模板数据插入
	* @param map 模板数据
	* @return int 操作结果
	*/
	public int InsertTMData(Map map,HttpServletRequest request,
			HttpSession session){
		// Unlike InsertVersion and saveAs, no permission string is added; request and session are
		// ignored.
		return FormTemplateOperationFactory.getInstance().InsertTMData(map);
	}
	/**
	* 模板数据查询
	* @param queryID 模板id
	* @return Map 模板数据
	*/
	public Map getTMData(String queryID){
		return FormTemplateOperationFactory.getInstance().getTMData(queryID);
	}
	
	/**
	* 模板另存为
	* @param map 模板数据
	* @return int 操作结果
	*/
	public int saveAs(Map map,HttpServletRequest request,
			HttpSession session){
		String i_strDataPermision = "1,0";
		// The map is handed over without copying or validation, together with the fixed permission
		// string.
		return FormTemplateOperationFactory.getInstance().saveAs(map,i_strDataPermision);
		
	}
	/**
	 * 此方法用于校验数据是否是唯一已经存在。
	 * @param columnName - 要校验的列名。
	 * @param value - 要校验的值。
	 * @param actionType - 操作类型。
	 * @param index - 索引。
	 * @return 返回值类型int
	 */
	public int checkForUniqueness(String columnName,String value,
			String actionType, String index) {
		// All four arguments stay strings; index is not parsed here.
		return FormTemplateOperationFactory.getInstance().checkForUniqueness(columnName,value,actionType,index);
	}

	/**
	* 模板数据更新
	* @param queryID 模板id
	* @param description 模板简述
	* @param versiondesc 版本描述
	* @param formchname 中文别名
	* @return int 操作结果
	*/
	public int UpdateTempateExtByID(String queryID,String description,String versiondesc,String formchname){
		// Adds formchname as a fourth positional string after the three taken by
		// UpdateTempateByID.
		return FormTemplateOperationFactory.getInstance().UpdateTempateExtByID(queryID,description,versiondesc,formchname);
	}
	/**
	 * 列表数量查询
	 * @return int
	 */
	public int getTemplateListExtCount(Map queryMap,String type, HttpServletRequest request,
		HttpSession session) {
	 	String i_strDataPermision = "1,0";
	 	// queryMap replaces the single queryID used by getTemplateListCount. The map reference is
	 	// passed on as is.
	 	return FormTemplateOperationFactory.getInstance().getTemplateListExtCount(queryMap,type,i_strDataPermision);
	}
	
	/**
	 * 扩展模板库定义列表
	 * @param begin sql查询起始位置
	 * @param length sql查询每页条数
	 * @return ArrayList
	 */
	public ArrayList getTemplateListExtWithPage(Map queryMap,String begin,String length,String type, HttpServletRequest request,
			HttpSession session) {
		String i_strDataPermision = "1,0";
		// Takes the same queryMap and type as getTemplateListExtCount, plus begin and length as
		// strings.
		return FormTemplateOperationFactory.getInstance().getTemplateListExtWithPage(queryMap,begin,length,type,i_strDataPermision);
	}
}
