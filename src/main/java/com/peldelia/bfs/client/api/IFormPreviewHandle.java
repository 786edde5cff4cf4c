package com.peldelia.bfs.client.api;

import com.peldelia.bfs.bean.api.IBoData;

import java.util.List;
import java.util.Map;

/**
 * Preview operations that take business data as XML strings rather than IBoData.
 * translateXmlToBoData and translateBoDataToXml convert between the two forms; the former also
 * takes the form name.
 */
public interface IFormPreviewHandle {
	
	/**
	 * 创建预览表单
	 * 
	 * @param formName { String } 表单名称
	 * @param boXml { String } 业务数据xml
	 * @param parameters { Map } 表单参数key/value形式的map
	 */
	public String insertPreviewFormInstance(String formName, String boXml, Map parameters);
	
	/**
	 * 根据表单名获取参数控件列表
	 * 
	 * @param formName { String } 表单名称
	 */
	public List getFormParameters(String formName);
	
	/**
	 * 获取模板界面中包含的子表单列表 
	 * 
	 * @param frameTemplateName { String } 模板名称
	 */	
	public List getFrameTemplateSubForms(String frameTemplateName);
	
	/**
	 * 显示预览表单，可以获取业务数据和参数 
	 * 
	 * @param formName { String } 表单名称
	 * @param boXML { String } 业务数据xml
	 * @param parameters { Map } 表单参数key/value形式的map
	 */
	public String showPreviewForm(String formName, String boXML, Map parameters);
	
	/**
	 * 显示预览框架模板，可以获取业务数据和参数 
	 * 
	 * @param frameTemplateName { String } 模板名称
	 * @param formNames { List } 表单列表
	 * @param boXML { String } 业务数据xml
	 * @param parameters { Map } 表单参数key/value形式的map
	 */
	public String showPreviewFrameTemplate(String frameTemplateName, List formNames, String boXML, Map parameters);
	
	/**
	 * 获取业务数据格式定义 
	 * 
	 * @param formName { String } 表单名称
	 */
	public String getBoDefine(String formName);
	
	/**
	 * 把XML转换为IBoData
	 * 
	 * @param formName { String } 表单名称
	 * @param boXML { String } 业务数据xml
	 */	
	public IBoData translateXmlToBoData(String formName, String boXML);
	
	/**
	 * 将boData 转为XML
	 * 
	 * @param boData
	 */	
	public String translateBoDataToXml(IBoData boData);
}
