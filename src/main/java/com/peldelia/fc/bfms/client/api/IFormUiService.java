package com.peldelia.fc.bfms.client.api;

/**
 * getFormSectionXml is overloaded: one form takes package ids, the other parent ids plus a
 * category string. All methods return XML strings.
 */
public interface IFormUiService {

	/**
	 * 获得表单详细资料
	 * 
	 * @param wInstID	表单编号
	 * @return XML
	 */
	public String getFormDetail(String wInstID);
	
	
	
	/**
	 * 获得权限范围内的包，表单目录树XML
	 * 
	 * @param userID	用户ID
	 * @return XML
	 */
	public String getFormCategoryXml(String userID);
	
	/**
	 * 根据包ID获得权限范围内表单列表XML
	 * 
	 * @param packID
	 * @return XML
	 */
	public String getFormListXml(String[] packID);
	
	/**
	 * 获得表单主要信息列表
	 * 
	 * @param packID
	 * @return
	 */
	public String getFormSectionXml(String[] packID);
	
	/**
	 * 根据父编号ID获得子编号信息列表
	 *  
	 * @param parentID	父编号ID
	 * @return
	 */
	public String getFormSectionXml(String[] parentID,String category);
}
