package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IFormUiService;
import com.peldelia.fc.bfms.server.api.factory.FormServiceFactory;

/**
 * 表单数据取得接口实现。<br> 此类详细说明了表单数据取得的实现，本类提供FormDesigner(iData表单设计器)调用的一些方法。<br>  
 * 关于入参类型的说明：部分方法中使用HttpServletRequest  request, HttpSession  session对象主要解决国际化及权限问题<br>       
 * request是当前操作的http请求对象<br>         
 * session是http会话对象<br>         
 * 如果接口中的方法不直接操作Request、session对象，不需要在实现时去获取Request、session对象                           
 *
 * @see com.peldelia.fc.bfms.client.api.impl
 */
public class FormService implements IFormUiService {

	/**
	 * 根据表单定义名称从后台获得表单定义信息
	 * 
	 * @param formDefName 表单定义名称
	 */
	public String getFormDetail(String formDefName) {
		// Stateless; each method in this class returns the factory's XML string unchanged.
		return FormServiceFactory.getInstance().getFormDetail(formDefName);
	}

	/**
	 * 根据域ID获得表单分类信息XML
	 * 
	 * @param domainId 域ID
	 * @return 表单分类信息XML字符串
	 */
	public String getFormCategoryXml(String domainId) {
		return FormServiceFactory.getInstance().getFormCategoryXml(domainId);
	}

	/**
	 * 根据表单定义的ID直接获得表单列表信息XML
	 * 
	 * @param formDefIDArray 表单定义ID可以有多个，因此这个参数设计成为数组
	 * @return 表单列表信息XML
	 */
	public String getFormListXml(String[] formDefIDArray) {
		// The array reference is passed on as is and is not copied. Null or empty handling rests
		// with the factory.
		return FormServiceFactory.getInstance().getFormListXml(formDefIDArray);
	}

	/**
	 * 根据表单定义ID获得所有SECTION以及SECTION下的数据项信息XML
	 * 
	 * @param formDefIDArray 表单定义ID数组
	 * @return SECTION的信息XML
	 */
	public String getFormSectionXml(String[] formDefIDArray) {
		return FormServiceFactory.getInstance().getFormSectionXml(
				formDefIDArray);
	}

	/**
	 * 获取指定section中所有的data元素的信息。
	 * 
	 * @param formDefIDArray 表单定义ID数组
	 * @param sectionName	section名
	 */
	public String getFormSectionXml(String[] formDefIDArray, String sectionName) {
		// Overload narrowed to one section. The array and the section name go to the factory
		// without checks.
		return FormServiceFactory.getInstance().getFormSectionXml(formDefIDArray, sectionName);
	}

}
