package com.peldelia.bfs.client.api;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.engine.api.FormEngineException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form rendering and form-instance operations. Only saveFormInst and saveFormInstTest declare the
 * checked FormEngineException. The createFormHTMLsAC overloads and createFormHTMLsByXPathAC
 * require HashMap for data and params rather than any Map, so callers holding a plain Map must
 * copy it first. Overloads of showForm and createFormHTMLsAC are picked by argument count and
 * static types. The local implementation is built anew on each FormClientFactoryLocal call.
 */
public interface IFormEngineHandle {
	
	/**
	 * 根据表单定义名称显示表单
	 * 
	 * 
	 * @param formName { String } 表单定义名称
	 * @param boData { IBoData } BO实例数据
	 * @param parameters { Map } 表单参数，key-value形式的map
	 */
	public String showForm(String formName, IBoData boData, Map parameters);
	
	/**
	 * 根据id删除表单
	 * 
	 * @param formName { String } 表单定义名称
	 */
	public boolean deleteFormInstance(String formName);
	
	/**
	 * 插入表单实例，插入数据库中
	 * 
	 * @param formName { String } 表单定义名称
	 * @param boData { IBoData } BO实例数据
	 * @param parameters { Map } 表单参数
	 */
	public String insertFormInstance(String formName, IBoData boData, Map parameters);
	
	/**
	 * 获取框架模版列表 
	 */	
	public List getFrameTemplates();
	
	/**
	 * 根据模板和表单生产html
	 * 
	 * @param frameTemplateName { 模版名称 }
	 * @param formNames { 表单名称 key-values }
	 * @param boData { IBoData } BO实例数据
	 * @param parameters { 表单参数 }
	 */
	public String showFrameTemplate(String frameTemplateName, List formNames, IBoData boData, Map parameters);
	
	/**
	 * 获取表单模版列表 
	 */	
	public List getFormTemplates();
	
	/**
	 * 获取表单实例中的boData
	 * 
	 * @param formInstanceId { String } 表单实例id
	 */
	public IBoData getFormInstanceBoData(String formInstanceId);
	
	/**
	 * 根据表单定义名称和表单实例ID显示表单
	 * 
	 * @param formName { String } 表单定义名称
	 */
	public String showForm(String formName);
	
	/**
	 * 根据表单定义名称显示表单
	 * 
	 * @param formName { String } 表单定义名称
	 * @param boData { IBoData } BO实例数据
	 * @param parameters { Map } 表单参数
	 */
	public String showFormTest(String formName, IBoData boData, Map parameters);
	
	/**
	 * 根据表单定义名称返回表单内的参数型控件列表
	 * 
	 * @param formName { String } 表单定义名称
	 */
	public List getFormParametersTest(String formName);
	
	/**
	 * 根据字符串创建本地化文件
	 * 
	 * @param formName { String } 表单定义名称
	 * @param strValue { String } 本地化字符串
	 */
	public String createLocale(String formName, String strValue);
	
	/**
	 * 表单返回到客户端
	 * 
	 * @param formName { String } 表单定义名称
	 */
	public String createPageHtml(String formName);
	
	/**
	 * 显示表单
	 * 
	 * @param formName { String } 表单定义名称
	 * @param data { HashMap } 数据
	 * @param params { Map } 参数map
	 */
	public String createFormHTMLs(String formName, HashMap data, Map params, String userID);
	
	/**
	 * 预览表单
	 * 
	 * @param formName { String } 表单定义名称
	 * @param data { HashMap } 数据
	 * @param params { Map } 参数map
	 */
	public String createFormHTMLsTest(String formName, HashMap data, Map params, String userID);
	
	/**
	 * 保存表单数据
	 * 
	 * @param formName { String } 表单定义名称
	 * @param formInstanceID { String } 表单实例ID
	 * @param dataXML { String } 待处理BO_XML
	 * @param userId { String } 用户ID
	 */
	public boolean saveFormInst(String formName, String formInstanceID, String dataXML, String userId, Map params) throws FormEngineException;
	
	/**
	 * 保存表单数据
	 * 
	 * @param formName { String } 表单定义名称
	 * @param formInstanceID { String } 表单实例ID
	 * @param dataXML { String } 待处理BO_XML
	 * @param userId { String } 用户ID
	 */
	public boolean saveFormInstTest(String formName, String formInstanceID, String dataXML, String userId, Map params) throws FormEngineException;
	
	/**
	 * 打印表单
	 * 
	 * @param formName { String } 表单定义名称
	 * @param data { HashMap } 数据
	 * @param params { Map } 参数map
	 */
	public String printFormHTMLs(String formName, HashMap data, Map params, String userID);
	
	/**
	 * 根据formId和类型查询FormElement列表
	 * 
	 * @param formName { String } 表单定义名称
	 * @param type { String } 组件类型
	 */
	public List queryFormElementsByType(String formName, String type, int controlType);
	
	/**
	 * 根据表单名称获取表单内容
	 * @param formName
	 * @param data
	 * @param params
	 * @param userID
	 * @return
	 */
	public String createFormHTMLsAC(String formName, HashMap data, Map params , String userID, HashMap userMap);
	
	/**
	 * 根据表单名称和传递的业务对象数据获取表单内容
	 * @param formName
	 * @param boMap
	 * @param data
	 * @param params
	 * @param userID
	 * @return
	 */
	public String createFormHTMLsAC(String formName, IBoData boMap, HashMap data, HashMap params , String userID);
	
	/**
	 * 根据表单名称和传递的业务对象数据获取表单内容
	 * @param formName
	 * @param boMap
	 * @param data
	 * @param params
	 * @param userID
	 * @return
	 */
	public String createFormHTMLsByXPathAC(String formName, IBoData boMap, HashMap data, HashMap params , String userID);
	
	/**
	 * 根据表单名称和传递的业务对象数据获取表单内容
	 * @param formName
	 * @param bo
	 * @param data
	 * @param params
	 * @param sessionMap
	 * @param userID
	 * @return
	 */
	public String createFormHTMLsAC(String formName, IBoData bo, HashMap data, HashMap params , HashMap sessionMap, String userID);
	
	/**
	 * 刷新指定表单缓存
	 * @param formNames
	 */
	public void refreshFormCache(String[] formNames);
	
}
