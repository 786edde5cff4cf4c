package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IFormInstanceOperation;
import com.peldelia.fc.bfms.server.api.factory.FormInstOperationFactory;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 模板库管理操作接口实现。<br>此类详细说明了模板库管理的操作方法实现，本类提供了模板库中模板数据的所有增删改查操作<br>    关于入参类型的说明：部分方法中使用HttpServletRequest  request, HttpSession  session对象主要解决国际化及权限问题<br>       request是当前操作的http请求对象<br>         session是http会话对象<br>         如果接口中的方法不直接操作Request、session对象，不需要在实现时去获取Request、session对象                           
 *
 * @see com.peldelia.fc.bfms.client.api.impl
 */

public class FormInstOperation implements IFormInstanceOperation {

	public FormInstOperation() {
	}

	/**
	 * 获得模板树
	 * @param parentId String 父节点ID
	 * @param request HttpServletRequest 当前操作的http请求对象
	 * @param session HttpSession http会话对象
	 * @return String
	 */
	public String getTemplateTreeList(String parentId, HttpServletRequest request,
			HttpSession session) {
		// Only the fixed permission string and expression go with parentId. No user id is read
		// from the session, unlike getERTreeList, which sends the session's userId.
		String i_strDataPermision = "1,0";
		
		String i_strPermisionExp = "DOMAINID = '0'";	
		return FormInstOperationFactory.getInstance().getTemplateTreeList(parentId,i_strDataPermision,i_strPermisionExp);
	}	
	/**
	 * 获取模板的相关模板的个数
	 * @param queryID 模板ID
	 * @return 个数
	 */
	public int getDeleteCheck(String queryID) {
		return FormInstOperationFactory.getInstance().getDeleteCheck(queryID);
	}
	/**
	 * 判断是否已经存在相同的模板
	 * @param name 模板名称
	 * @param type 模板类型
	 * @return 个数
	 */
	public int getInsertCheck(String name, String type) {
		return FormInstOperationFactory.getInstance().getInsertCheck(name, type);
	}
		
	/**
	 * 模板库定义列表
	 * @param begin sql查询起始位置
	 * @param length sql查询每页条数
	 * @return ArrayList
	 */
	public ArrayList getInstListWithPage(String queryID,String begin,String length) {
		
		// begin and length reach the factory as given. A non-numeric or negative value is not
		// rejected here.
		return FormInstOperationFactory.getInstance().getInstListWithPage(queryID,begin,length);
	}
	
	/**
	 * 列表数量查询
	 * @param queryID 查询ID
	 * @return int
	 */
	public int getInstListCount(String queryID) {
		return FormInstOperationFactory.getInstance().getInstListCount(queryID);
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
		// Only queryID, type and the fixed permission string are sent; request and session are not
		// read.
		return FormInstOperationFactory.getInstance().getTemplatePreNew(queryID, type,i_strDataPermision);	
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
		// Same fixed permission string as getTemplatePreNew, so both reads see the same data
		// scope.
		return FormInstOperationFactory.getInstance().getTemplatePreUpdate(queryID,i_strDataPermision);
	}

	/**
	 * 模板删除
	 * @param queryID 模板id
	 * @return int 操作结果
	 */
	public int deleteTemplateByID(String queryID){
		return FormInstOperationFactory.getInstance().deleteTemplateByID(queryID);
	}
	
	/**
	* 模板发布
	* @param queryID 模板id
	* @return int 操作结果
	*/
	public int publishTemplateByID(String queryID){
		return FormInstOperationFactory.getInstance().publishTemplateByID(queryID);
	}
	
	/**
	* 模板取消发布
	* @param queryID 模板id
	* @return int 操作结果
	*/
	public int unpublishTemplateByID(String queryID){
		return FormInstOperationFactory.getInstance().unpublishTemplateByID(queryID);
	}
	
	
	/**
	* 模板数据插入
	* @param map 模板数据
	* @return int 操作结果
	*/
	public int InsertVersion(Map map){
		// No permission string is sent here, while FormTemplateOperation.InsertVersion adds the
		// fixed one.
		return FormInstOperationFactory.getInstance().InsertVersion(map);
	}

	/**
	* 版本数据取得
	* @param queryID 模板id
	* @return Map 模板数据
	*/
	public Map getVersioinInfoByID(String queryID){
		return FormInstOperationFactory.getInstance().getVersioinInfoByID(queryID);
	}
}
