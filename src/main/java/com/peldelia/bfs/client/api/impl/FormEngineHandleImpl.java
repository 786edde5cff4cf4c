package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.client.api.IFormEngineHandle;
import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;
import com.peldelia.bfs.engine.api.FormEngineException;
import com.peldelia.fc.bfms.server.api.IFormEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thin wrapper: every public method forwards to the IFormEngine taken from FormEngineImplFactory
 * when the handle is built. Only createLocale and its two escaping helpers do work of their own.
 */
public class FormEngineHandleImpl implements IFormEngineHandle {

	protected IFormEngine formEngine = null;

	public FormEngineHandleImpl() {
		super();
		// The engine is fetched once per handle and reused by every later call on it.
		this.formEngine = FormEngineImplFactory.getFormEngineInstance();
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormEngineHandle#deleteFormInstance(java.lang.String)
	 */
	public boolean deleteFormInstance(String formInstanceID) {
		return formEngine.deleteFormInstance(formInstanceID);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormEngineHandle#getFrameTemplates()
	 */
	public List getFrameTemplates() {
		return formEngine.getFrameTemplates();
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormEngineHandle#insertFormInstance(java.lang.String, com.peldelia.bfs.bean.api.IBoData, java.util.Map)
	 */
	public String insertFormInstance(String formDefName, IBoData boData, Map params) {
		return formEngine.insertFormInstance(formDefName, boData , params);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormEngineHandle#showFrameTemplate(java.lang.String, java.util.List, com.peldelia.bfs.bean.api.IBoData, java.util.Map)
	 */
	public String showFrameTemplate(String frameDefName, List formInstanceIDs, IBoData frameBoData, Map params) {
		return formEngine.showFrameTemplate(frameDefName, formInstanceIDs, frameBoData , params);
	}	
	
	public List getFormTemplates(){
		// This no-argument form always passes null to the engine. What null selects is decided by
		// the engine, and callers of this method cannot narrow the list.
		return formEngine.getFormTemplates(null);
	}
	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormEngineHandle#showForm(java.lang.String, com.peldelia.bfs.bean.api.IBoData, java.util.Map)
	 */
	public String showForm(String formDefName, IBoData boData, Map params) {
		return formEngine.showForm(formDefName, boData , params);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormEngineHandle#showForm(java.lang.String)
	 */
	public String showForm(String formInstanceID) {
		return formEngine.showFormByInstanceID(formInstanceID);
	}

	public IBoData getFormInstanceBoData(String formInstanceID) {
		return formEngine.getFormInstanceBoData(formInstanceID);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormEngineHandle#showFormTest(java.lang.String, com.peldelia.bfs.bean.api.IBoData, java.util.Map)
	 */
	public String showFormTest(String formDefID, IBoData boData, Map params) {
		return formEngine.showFormTest(formDefID, boData, params);
	}
	
	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormEngineHandle#getFormParametersTest(java.lang.String)
	 */
	public List getFormParametersTest(String formDefID){
		return formEngine.getFormParametersTest(formDefID);
	}
	
	public String createPageHtml(String contextPath){
		return formEngine.createPageHtml(contextPath);
	}
	
	public String createFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath){
		return formEngine.createFormHTMLs(formDefName ,keyMap, params, contextPath);
	}
	
	public String createFormHTMLsTest(String formDefID, HashMap keyMap, Map params, String contextPath){
		return formEngine.createFormHTMLsTest(formDefID, keyMap, params, contextPath);
	}
	
	/**
	 * 表单调用保存表单数据方法
	 * @param formDefID 表单定义ID
	 * @param formInstID 表单实例ID
	 * @param boDefName 表单绑定的业务对象名称
	 * @param dataXml 数据
	 * @param requestParammap 扩展
	 * @return true成功
	 * @throws FormEngineException
	 */
	public boolean saveFormInst(String formDefID, String formInstID,String boDefName, String dataXml, Map requestParammap) throws FormEngineException{
		return formEngine.saveFormInst(formDefID, formInstID, boDefName, dataXml, requestParammap);
	}
	
	/**
	 * 表单调用保存表单数据方法,TEST表定义的表单
	 * @param formDefID 表单定义ID
	 * @param formInstID 表单实例ID
	 * @param boDefName 表单绑定的业务对象名称
	 * @param dataXml 数据
	 * @param requestParammap 扩展
	 * @return true成功
	 * @throws FormEngineException
	 */
	public boolean saveFormInstTest(String formDefID, String formInstID,String boDefName, String dataXml, Map requestParammap) throws FormEngineException{
		return formEngine.saveFormInstTest(formDefID, formInstID, boDefName, dataXml, requestParammap);
	}
	
	public String printFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		return formEngine.printFormHTMLs(formDefName ,keyMap, params, contextPath);
	}
	
	public String createFormHTMLsAC(String formDefName, HashMap keyMap,Map params, String contextPath, HashMap elemAcMap) {
		return formEngine.createFormHTMLsAC(formDefName ,keyMap, params, contextPath,elemAcMap);
	}
	/**
	 * 获取指定表单元素定义
	 * @param formDefID 表单定义ID
	 * @param version 版本
	 * @param elemType 类型
	 * @return List
	 */	
	public List queryFormElementsByType(String formDefID, String version, int elemType){
		return formEngine.queryFormElementsByType(formDefID, version, elemType);
	}
	/**
	 * 根据组件精细化授权生成表单界面
	 * @param formDefName 表单定义name
	 * @param boData BO对象
	 * @param keyMap 有关配置信息
	 * @param elemComponentACMap 精细化权限Map
	 * @param contextPath 域名
	 */
	public String createFormHTMLsAC(String formDefName, IBoData boData,
			HashMap keyMap, HashMap elemComponentACMap, String contextPath) {
		// The three five- and six-argument createFormHTMLs*AC methods all reach one engine call.
		// They differ only in which of the two access maps they pass. Here the component map goes
		// fourth and the xpath slot is null.
		return formEngine.createFormHTMLsByComponentACAndXpathAC(formDefName, boData ,keyMap, elemComponentACMap,null,contextPath);
	}
	
	/**
	 * 根据数据精细化授权生成表单界面
	 * @param formDefName 表单定义name
	 * @param boData BO对象
	 * @param keyMap 有关配置信息
	 * @param elemXpathACMap 精细化权限Map
	 * @param contextPath 域名
	 */
	public String createFormHTMLsByXPathAC(String formDefName, IBoData boData,
			HashMap keyMap, HashMap elemXpathACMap, String contextPath) {
		// This is the reverse of the component-only overload. The component slot is null and the
		// xpath map goes fifth.
		return formEngine.createFormHTMLsByComponentACAndXpathAC(formDefName, boData ,keyMap,null, elemXpathACMap,contextPath);
	}
	
	/**
	 * 根据组件精细化授权及数据精细化授权生成表单界面
	 * @param formDefName 表单定义name
	 * @param boData BO对象
	 * @param keyMap 有关配置信息
	 * @param elemComponentACMap 组件精细化权限Map
	 * @param elemXpathACMap 数据精细化权限Map
	 * @param contextPath 域名
	 */
	public String createFormHTMLsAC(String formDefName, IBoData boData,
			HashMap keyMap, HashMap elemComponentACMap,HashMap elemXpathACMap, String contextPath) {
		return formEngine.createFormHTMLsByComponentACAndXpathAC(formDefName, boData ,keyMap, elemComponentACMap,elemXpathACMap,contextPath);
	}
	
	/**
	 * A null or empty localName falls back to "zh_CN". The result is two script tags. The first
	 * defines bfs_setLocaleName, which returns the locale. The second loads bfs_<locale>.js from
	 * under contextPath.
	 */
	public String createLocale(String contextPath, String localName){
		if (localName == null || localName.equals(""))
			localName = "zh_CN";
				
		// localName sits inside a double-quoted script literal, so it is escaped for JavaScript
		// here. HTML escaping would not stop a quote or backslash from ending the string.
		String page = "<script type=\"text/javascript\" >\n" +
				"function bfs_setLocaleName(){ return \"" + escapeJsString(localName) + "\"; } \n" +
						"</script> \n";		
		// String.valueOf turns a null contextPath into the text "null", which keeps
		// escapeHtmlAttribute from throwing. For example, contextPath "/app" and localName "en_US"
		// give src="/app/bfsconsole/commons/javascripts/i18n/bfs_en_US.js".
		page += "<script type=\"text/javascript\"  src=\"" + escapeHtmlAttribute(String.valueOf(contextPath)) + "/bfsconsole/commons/javascripts/i18n/bfs_" + escapeHtmlAttribute(localName) + ".js\" charset=\"UTF-8\"></script> \n";
			
		return page;
	}
	
	private static String escapeJsString(String value) {
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ' ') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c).toUpperCase();
				sb.append("\\u");
				// Left-pads the hex to four digits, so 0x22 gives "0022". A char is at most
				// 0xFFFF, so the hex is never longer than four digits.
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Replaces the five HTML-significant characters with entities and leaves all others as they
	 * are. For example, a"b becomes a&quot;b. Each char is looked at once, so '&' cannot be
	 * escaped twice. A null value throws NullPointerException.
	 */
	private static String escapeHtmlAttribute(String value) {
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 根据表单定义ID刷新表单缓存
	 * @param formDefIDs 表单定义ID数组
	 */
	public void refreshFormCache(String[] formDefIDs){
		formEngine.refreshFormCache(formDefIDs);
	}
}
