package com.peldelia.bfs.client.api;

import java.util.List;

/**
 * Form management queries. The local implementation is created per request by
 * FormClientManagementFactoryLocal.
 */
public interface IFormManagementHandle {
	
	/**
	 * 加载表单
	 * 
	 * @param formName { String } 表单名称
	 */
	public String showForm(String formName);
	
	/**
	 * 根据目录id 获取包信息
	 * 
	 */
	public String getBusiPackInfoByBusiCatalogID(String busiCatalogId, String levelType);
	
	/**
	 * 根据业务包id获取业务模版列表 
	 */	
	public String getFormTemplateList(String busiPackId);
	
	/**
	 * 按条件查询业务包列表
	 * 
	 * @param condition { String }
	 */
	public List queryPackList(String condition);
}
