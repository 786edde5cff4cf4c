package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Form definitions and their instances. getInstListWithPage and getInstListCount take no request
 * or session. getInsertCheck and getTemplatePreNew also take a template version. Publish,
 * unpublish and delete are keyed by form definition ID. Int results are status codes.
 */
public interface IFormInstanceOperation {

	/**
	 * 取得列表树<br>
	 * @param userName 场景条目ID
	 * @return xmlCont树型结构
	 */
	public String getTemplateTreeList(String userName, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 检验是否可删除树节点<br>
	 * @param formDefID 场景条目ID
	 * @return
	 */
	public int getDeleteCheck(String formDefID);

	/**
	 * 获取按钮状态<br>
	 * @return 按钮可否点击的数字标识
	 */
	public int getInsertCheck(String indexID, String templateVersion);

	/**
	 * 分页获取实例列表<br>
	 * @param formInstInfo 查询的字段组
	 * @return 分页数据实例列表
	 */
	public ArrayList getInstListWithPage(String formInstInfo, String beginIndex, String endIndex);
	
	/**
	 * 获取数据实例条数<br>
	 * @param formInstInfo 查询的字段组
	 * @return 数据实例条数
	 */
	public int getInstListCount(String formInstInfo);

	/**
	 * 获取新增页面所需数据<br>
	 * @param id 业务条目ID
	 * @return 表单所需的Map数据
	 */
	public Map getTemplatePreNew(String id, String templateVersion,	HttpServletRequest requestParamMap,HttpSession reqSecuritySession);
	
	/**
	 * 根据ID获取修改页面所需信息<br>
	 * @param formInstID 实例ID
	 * @return 表单所需的Map数据
	 */
	public Map getTemplatePreUpdate(String formInstID,
			HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 根据表单定义ID删除表单<br>
	 * @param formDefID 表单定义ID
	 * @return 表单删除的结果标识
	 */
	public int deleteTemplateByID(String formDefID);

	/**
	 * 根据表单定义ID发布表单<br>
	 * @param formDefID 表单定义ID
	 */
	public int publishTemplateByID(String formDefID);

	/**
	 * 根据表单定义ID取消发布表单<br>
	 * @param formDefID 表单定义ID
	 */
	public int unpublishTemplateByID(String formDefID);

	/**
	 * 发布新版本<br>
	 * @param formInfo 表单信息
	 */
	public int InsertVersion(Map formInfo);
	
	/**
	 * 根据版本ID获取版本信息<br>
	 * @param formVersionID 版本ID
	 * @return 版本信息
	 */
	public Map getVersioinInfoByID(String formVersionID);
	
	
	
}
