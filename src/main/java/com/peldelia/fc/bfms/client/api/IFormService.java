package com.peldelia.fc.bfms.client.api;

import java.rmi.ServerException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Server-side form services: import and export, rendering, and saving. Overloads of showForm are
 * told apart only by argument count.
 */
public interface IFormService {
 
	public int copyNewVersion(String sourceFormDefId, String newFormDefName, String sourceVersion, String newVersion, String domainId);
	
	/**
	 * The batch and single import methods share one parameter list, so a caller can switch between
	 * them without reshaping its arguments.
	 */
	public int inputFormBatch(String formDefID, String filePath, String formType, String existOp,String fileName, String domainName, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	public int  inputForm(String formDefID, String filePath, String formType, String existOp, String fileName, String domainName, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	
	/**
	 * Declared to throw Exception, so callers must catch or rethrow it.
	 */
	public String checkFormBatch(String formDefID, String namespaceID, String busiPackID, String userNamespace, String logpath, HttpServletRequest requestParamMap, HttpSession reqSecuritySession) throws Exception;
	
	// 批量导出
	public int outputForm(ArrayList formDefIDs, String filePath);
	 
	// 页面配置获取类，从缓存中读取数据信息
	public List getFormParams(String formDefName);
	
	/**
	 * 检验表单的有效性
	 * @param formDefID 表单定义ID
	 */
	public String  checkForm(String formDefID);
	
	//从缓存中根据处理信息获取表单ID
	public String getFormDefIDFromCache(String processInfo); 
	
	//获取指定FrameTemplate的SubForm的信息
	public List getSubForms(String formDefName);

	/**
	 * Keyed by definition name; getFormBoDataXMLTest is the counterpart keyed by definition ID.
	 */
	public String getFormBoDataXML(String formDefName);
	/**
	 * 调用新增表单界面
	 * @param formDefName 表单定义
	 * @param boDataXml 业务数据
	 * @param contextPath 域名
	 * @param requestParamMap 扩展Map
	 * @return String表单界面
	 */
	public String insertFormInstance(String formDefName, String boDataXml, String contextPath, Map requestParamMap);
	

	/**
	 * 调用查看表单
	 * @param formDefName 表单定义
	 * @param boDataXml 业务数据
	 * @param requestParamMap 扩展参数
	 * @return Html页面
	 */
	public String showForm(String formDefName, String boDataXml, Map requestParamMap);
	
	/**
	 * 调用查看组合表单
	 * @param frameDefName 组合表单定义name
	 * @param formInstanceIDs 表单实例ID列表
	 * @param frameBoDataXml 组合表单数据
	 * @param requestParamMap 扩展参数
	 * @return Html页面
	 */
	public String showFrameTemplate(String frameDefName, List formInstanceIDs, String frameBoDataXml, Map requestParamMap);
	
	/**
	 * The one-argument showForm takes an instance ID, not a definition name.
	 */
	public String showForm(String formInstanceID);
	
	//获得指定模版的局部变量信息
	public List getVarFileds(String processInfo);
	
	/**
	 * Declared to throw Exception, so callers must handle it.
	 */
	public void uploadFile(HttpServletRequest requestParamMap, HttpServletResponse responseParamMap) throws Exception ;
	
	public String getFormDefIDFromCacheByDefineName(String processInfo);
	
	/**
	 * 调用TEST表生成TEST表表单界面
	 * @param formDefID 表单定义ID
	 * @param boDataXml 业务数据
	 * @param requestParamMap 扩展参数
	 * @return 带表单数据的Html界面
	 */
	public String showFormTest(String formDefID, String boDataXml, Map requestParamMap);
	
	/**
	 * 根据表单定义ID获取TEST(表单测试表)表的字段信息
	 * @param formDefID 表单定义ID
	 * @return 字段的页面配置信息
	 */
	public List getFormParametersTest(String formDefID);
	
	/**
	 * 通过js文件生成表单界面
	 * @param contextPath 域名
	 * @return 表单界面
	 */
	public String createPageHtml(String contextPath);

	/**
	 * 调用新增表单界面
	 * @param formDefName 表单定义
	 * @param keyMap 页面参数
	 * @param requestParamMap 扩展Map
	 * @param contextPath 域名
	 * @return 表单数据的Html界面
	 */
	public String createFormHTMLs(String formDefName, HashMap keyMap, Map requestParamMap, String contextPath);
	
	/**
	 * 调用新增测试表单界面
	 * @param formDefID 表单定义ID
	 * @param keyMap 页面参数
	 * @param requestParamMap 扩展Map
	 * @param contextPath 域名
	 * @return 表单数据的Html界面
	 */
	public String createFormHTMLsTest(String formDefID, HashMap keyMap, Map requestParamMap, String contextPath);
	
	/**
	 * 表单调用保存表单数据方法
	 * @param formDefID 表单定义ID
	 * @param formInstID 表单实例ID
	 * @param boDefName 表单绑定的业务对象名称
	 * @param dataXml 数据
	 * @param requestParammap 扩展
	 * @return true成功
	 * @throws ServerException
	 */
	public boolean saveFormInst(String formDefID, String formInstID,String boDefName, String dataXml, Map requestParammap) throws ServerException;
	
	/**
	 * 表单调用保存表单数据方法,TEST表定义的表单
	 * @param formDefID 表单定义ID
	 * @param formInstID 表单实例ID
	 * @param boDefName 表单绑定的业务对象名称
	 * @param dataXml 数据
	 * @param requestParammap 扩展
	 * @return true成功
	 * @throws ServerException
	 */
	public boolean saveFormInstTest(String formDefID, String formInstID,String boDefName, String dataXml, Map requestParammap) throws ServerException;
	
	public String getFormBoDataXMLTest(String formDefID);
	
	/**
	 * The export methods take int IDs, while the check and input methods below take String IDs.
	 */
	public String outputER(int erID);
	public String outputBO(int boID);
	public String outputFT(int ftID);
	
	/**
	 * Each check and input pair takes an existing ID and a new ID.
	 */
	public int checkBO(String boID, String boNewID);
	public void inputBO(String filePath, String boNewID);
	
	
	public int checkER(String erID, String erNewID);
	public void inputER(String filePath, String erNewID);
	
	
	public int checkFT(String ftID, String ftNewID);
	public void inputFT(String filePath, String ftNewID);
	
	/**
	 * The first outputBatch overload exports explicit ID lists. The second selects by type flags
	 * plus package IDs. Both return String arrays.
	 */
	public String[] outputBatch(List boIDs, List erIDs, List ftIDs, List formTemplateDefineIDs, boolean exportVersion, boolean isCompart);
	public String[] outputBatch(boolean exportBO, boolean exportER,	boolean exportSE, boolean exportPage, List packageIDs, boolean exportVersion);
	/**
	 * isCompart has the same name as the flag on the first outputBatch overload.
	 */
	public String inputBatch(String fileFullPath, boolean isCompart, boolean isOverWrite);
	
	/**
	 * Same parameter list as createFormHTMLs.
	 */
	public String printFormHTMLs(String formDefName, HashMap keyMap, Map requestParamMap, String contextPath);
	
}
