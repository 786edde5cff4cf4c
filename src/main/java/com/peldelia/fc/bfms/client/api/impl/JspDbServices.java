/*
 * Gives the form designer its data calls by forwarding each method, argument for argument, to the
 * object returned by JspDbServicesFactory.getInstance(), and returning that call's String
 * unchanged. The instance is fetched afresh on every call and the class declares no fields. Calls
 * therefore share no state here and may come in any order as far as this class is concerned.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IFormUiDataAccess;
import com.peldelia.fc.bfms.server.api.factory.JspDbServicesFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 表单设计器数据访问接口实现。<br>
 * 
 * 此类提供表单设计器所需的数据访问方法实现。
 *
 * @see com.peldelia.fc.bfms.client.api.impl
 */
public class JspDbServices implements IFormUiDataAccess {


	/**
	 * 根据业务包ID查询数据类型列表
	 * 
	 * @param busiPackID 业务包ID
	 * @param request
	 * @param session
	 * @return 数据类型列表XML
	 */
	public String callGetDataTypeList(String busiPackID,HttpServletRequest  request,HttpSession  session){
		return JspDbServicesFactory.getInstance().callGetDataTypeList(busiPackID);
	}


	/**
	 * 根据业务包ID获取JS模式列表
	 * 
	 * @param busiPackID 业务包ID
	 */
	public String getJSPatterns(String busiPackID) {
		return JspDbServicesFactory.getInstance().getJSPatterns(busiPackID);
	}

	/**
	 * 获取JS模式的信息及参数
	 * 
	 * @param patternID 模式ID
	 */
	public String getJSPatternInforAndParam(String patternID) {
		return JspDbServicesFactory.getInstance().getJSPatternInforAndParam(patternID);
	}
	
	/**
	 * 根据传递的分类信息获取数据字典信息
	 * 
	 * @param item
	 *            分类信息
	 * @return 数据字典信息
	 */
	public String callGetDicDataByType(String item){
		return JspDbServicesFactory.getInstance().callGetDicDataByType(item);
	}
	
	/**
	 * 获取函数列表
	 * 
	 * @param javaOrJs :  java  js
	 * @param locale
	 */
	public String getFunList(String javaOrJs,String locale){
		// Both javaOrJs and locale reach the factory in this order and neither is checked here, so
		// a null or unexpected value goes through as is.
		return JspDbServicesFactory.getInstance().getFunList(javaOrJs, locale);
	}

	/**
	 * 校验表单规则 
	 */
	public String checkRule(String formDefID,String nameSpaceID,String ruleContent,String boDefID,String ruleType,String formDefName){
		// Six strings are forwarded in the declared order. Swapping, say, ruleContent and ruleType
		// at a call site would not be caught here, since all of them are plain strings.
		return JspDbServicesFactory.getInstance().checkRule(formDefID, nameSpaceID, ruleContent, boDefID, ruleType, formDefName);
	}
	
	/**
	 * 获取格式化FORMAT类型
	 */
	public String getSysBfmsFormatXML(){
		return JspDbServicesFactory.getInstance().getSysBfmsFormatXML();
	}
	
	/**
	 * 获取正则表达式
	 */
	public String getSysPatternFormatXML() {
		return JspDbServicesFactory.getInstance().getSysPatternFormatXML();
	}

	/**
	 * 获取生成KEY
	 */
	public String getSysCreateKeyXML() {
		return JspDbServicesFactory.getInstance().getSysCreateKeyXML();
	}
	
	/**
	 * 打开一个表单，获取表单的基本信息
	 * 
	 * @param formDefID
	 * @param nameSpaceID
	 */
	public String openFormDef(String formDefID, String nameSpaceID){
		return JspDbServicesFactory.getInstance().openFormDef(formDefID, nameSpaceID);
	}
	
	/**
	 * 保存表单
	 * 
	 * @param formDefID    
	 * @param refBoDefID
	 * @param defXml
	 * @param dataSourceName
	 */		
	public String saveFormDef(String formDefID, String refBoDefID, String defXml, String dataSourceName){
		// defXml is passed through whole, and the String the factory returns is handed back
		// unchanged.
		return JspDbServicesFactory.getInstance().saveFormDef(formDefID, refBoDefID, defXml, dataSourceName);
	}
	
	/**
	 * 动态获取表单规则
	 * 
	 * @param formDefID
	 */
	public String getFormRuleXML(String formDefID){
		return JspDbServicesFactory.getInstance().getFormRuleXML(formDefID);
	}

	/**
	 * 获取窗口列表 
	 */
	public String getWindowList() {
		return JspDbServicesFactory.getInstance().getWindowList();
	}

	/**
	 * 获得该窗口的参数
	 * 
	 * @param windowName
	 */
	public String getWindowParams(String windowName) {
		return JspDbServicesFactory.getInstance().getWindowParams(windowName);
	}

	/**
	 * Forwards nameSpaceID, formDefName and locale in that order to the factory's getVarList.
	 */
	public String getVarList(String nameSpaceID, String formDefName,
			String locale) {
		return JspDbServicesFactory.getInstance().getVarList(nameSpaceID, formDefName, locale);
	}

	public String getDataFunList(String type) {
		return JspDbServicesFactory.getInstance().getDataFunList(type);
	}

	/**
	 * Takes a type argument like getDataFunList, plus one dataFunName, and forwards both in that
	 * order.
	 */
	public String getDataFunParams(String dataFunName, String type) {
		return JspDbServicesFactory.getInstance().getDataFunParams(dataFunName, type);
	}

	public String getBOList(String namespaceID, HttpServletRequest  request,HttpSession  session) {
		return JspDbServicesFactory.getInstance().getBOList(namespaceID);
	}

	public String getERList(String namespaceID,HttpServletRequest  request,HttpSession  session){
		return JspDbServicesFactory.getInstance().getERList(namespaceID);
	}
	
	public String getERXML(String erDefID){
		return JspDbServicesFactory.getInstance().getERXML(erDefID);
	}

	public String getBOXML(String boDefID) {
		return JspDbServicesFactory.getInstance().getBOXML(boDefID);
	}

	
	/**
	 * Forwards boDefID to the factory's deleBO. This is a separate factory call from
	 * delBOAndDelRefForm, and which one runs is up to the caller.
	 */
	public String deleBO(String boDefID) {
		return JspDbServicesFactory.getInstance().deleBO(boDefID);
	}

	public String getRefFormDefName(String boDefID) {
		return JspDbServicesFactory.getInstance().getRefFormDefName(boDefID);
	}

	/**
	 * Calls the factory's delBOAndDelRefForm rather than deleBO, with the same boDefID argument.
	 */
	public String delBOAndDelRefForm(String boDefID){
		return JspDbServicesFactory.getInstance().delBOAndDelRefForm(boDefID);
	}

	/**
	 * Forwards all five strings in declared order, with erDefID last. boXML and dbBoXml are passed
	 * as two separate values.
	 */
	public String saveBO(String boDefID, String boXML, String dbBoXml, String dataSourceName, String erDefID) {
		return JspDbServicesFactory.getInstance().saveBO(boDefID, boXML, dbBoXml, dataSourceName, erDefID);
	}
	
	/**
	 * Forwards erDefID, erState, boXML and dbBoXml in that order to the factory's saveER.
	 */
	public String saveER(String erDefID, String erState, String boXML,
			String dbBoXml) {
		return JspDbServicesFactory.getInstance().saveER(erDefID, erState, boXML, dbBoXml);
	}
    public String getEntityList(String dataSourceName){
		return JspDbServicesFactory.getInstance().getEntityList(dataSourceName);
	}
    
    /**
     * tableName comes before dataSourceName both here and in the factory call, while getEntityList
     * takes only the data source name.
     */
    public String getFieldXML(String tableName, String dataSourceName){
    	return JspDbServicesFactory.getInstance().getFieldXML(tableName, dataSourceName);
    }
    
    /***************** 以下 combox处理时使用 *********************/
    public String getComboSelectValuesFromSQL(String dataFunUrl, String param){
    	// dataFunUrl and param reach the factory unchanged, and its String result is returned as
    	// is.
    	return JspDbServicesFactory.getInstance().getComboSelectValuesFromSQL(dataFunUrl, param);
    }
    /**
     * 根据字典分类名称与父级别字典id获取所有子级别字典id和dicITemName
     */
    public String getComboSelectValuesByParentId(String typeName_child, String id_parent){
    	// The child type name goes first and the parent id second, matching the factory's
    	// parameter order.
    	return JspDbServicesFactory.getInstance().getComboSelectValuesByParentId(typeName_child, id_parent);
    }
    
    
	public String getFormDesignerConfigXML() {
		return JspDbServicesFactory.getInstance().getFormDesignerConfigXML();
	}
	


    /**
     * Forwards packid and curformname in that order.
     */
    public String getPublishFormByPackidAndCurFormName(String packid,String curformname){
		return JspDbServicesFactory.getInstance().getPublishFormByPackidAndCurFormName(packid, curformname);
	}
    
    
    /**
     * Uses the same formdefname argument as getPublishFormVars, but calls a different factory
     * method.
     */
    public String getPublishFormParams(String formdefname){
    	return JspDbServicesFactory.getInstance().getPublishFormParams(formdefname);
    }
    public String getPublishFormVars(String formdefname){
    	return JspDbServicesFactory.getInstance().getPublishFormVars(formdefname);
    }


	/**
	 * Forwards busiPackID unchanged and returns the factory's String.
	 */
	public String getAllForms(String busiPackID) {
		
		return  JspDbServicesFactory.getInstance().getAllForms(busiPackID);
	}
	
}
