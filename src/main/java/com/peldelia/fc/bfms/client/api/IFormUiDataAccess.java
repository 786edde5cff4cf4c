package com.peldelia.fc.bfms.client.api;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Results come back as strings, mostly XML per the method docs, so callers parse them. In
 * checkRule, sqlStatement and wInstID2 each pack several fields separated by '*'. In sqlStatement,
 * field 0 is the query mode (wf or pr) and field 1 the validation flag. For a custom rule,
 * wInstID2 holds the window instance, expression and rule numbers, e.g. window 3, expression 5,
 * rule 12 gives "3*5*12". For a regular expression it holds the pattern and then the message. Per
 * their docs, deleBO and delBOAndDelRefForm delete all versions when the BO's defID has three or
 * more nodes and only the current version otherwise. The second asks for cancellation when a form
 * template still references the BO.
 */
public interface IFormUiDataAccess {

	/**
	 * 根据类型查出相应字典数据种类
	 * 新增表单：在 实参要求依赖于参数定义的表单 页面时调用此方法
	 * 
	 * @param type	查询类型标识
	 * @return
	 */
	public String callGetDataTypeList(String type, HttpServletRequest request, HttpSession session);
	
	/**
	 * 根据类型查询字典书库
	 * 
	 * @param dicid	查询类型标识
	 * @return
	 */
	public String callGetDicDataByType(String dicid);
	
	/**
	 * 获得页面函数列表
	 * 
	 * @param callTypeID	查询类型标识
	 * @param sqlStatement	查询条件
	 * 
	 * @return XML
	 */
	public String getFunList(String callTypeID, String sqlStatement);
	
	/**
	 * 校验 规则 
	 * 
	 * @param wfID			规则编号
	 * @param wInstID		窗口编号
	 * @param varID			变量编号
	 * @param sqlStatement	sqlStatement参数的值以*号分隔，依次为：
	 * 			0	查询方式	wf or pr
	 * 			1	验证规则	wfbulidsql标志
	 * @param wInstID2		wInstID2参数的值以*号分隔，依次为
	 * 						<自定义规则>	0,窗口实例编号，1,表达式编号，2,规则编号
	 * 						<正则表达式>	0,规则串，1,规则信息
	 * @return XML
	 */
	public String checkRule(String wfID, String wInstID, String varID, 
			String sqlStatement, String wInstID2, String wxmlDefID);
	
	/**
	 * 获得表单定义文件的默认格式
	 * 
	 * @return XML
	 */
	public String getSysBfmsFormatXML();
	
	/**
	 * 获得模式定义XML
	 * 
	 * @return XML
	 */
	public String getSysPatternFormatXML();
	
	/**
	 * 创建KEY串
	 * 
	 * @return XML
	 */
	public String getSysCreateKeyXML();
	
	/**
	 * 打开表单定义文件
	 * 
	 * @param packageID	包DefID
	 * @param FormName		表单名称
	 * 
	 * @return String
	 */
	public String openFormDef(String packageID, String FormName);
	
	/**
	 * 保存表单定义文件
	 * 
	 * @param packageID	包DefID
	 * @param FormName		表单名称
	 * @param FormContent	表单内容
	 * @param version		表单版本号
	 */
	public String saveFormDef(String packageID, String FormName, String FormContent, String version);
	
	/**
	 * 
	 * @param wInstID	表单编号
	 * @return XML
	 */
	public String getFormRuleXML(String wInstID);
	
	/**
	 * 获得窗口列表
	 * 
	 * @return XML
	 */
	public String getWindowList();
	
	/**
	 * 获得窗口参数列表
	 * 
	 * @param windowID	窗口ID
	 * @return XML
	 */
	public String getWindowParams(String windowID);
	
	/**
	 * 获得变量列表
	 * 
	 * @param businessFlag 业务标志
	 * @param isArrayFlag  是否为复杂型变量
	 * @param flag
	 * @return XML
	 */
	public String getVarList(String businessFlag, String isArrayFlag, String flag);
	
	/**
	 * 获得函数列表
	 * 
	 * @param page		显示页号
	 * @return String
	 */
	public String getDataFunList(String page);
	
	/**
	 * 获得参数列表
	 * 
	 * @param funID			函数编号
	 * @param getDBDataFlag	
	 * @return XML
	 */
	public String getDataFunParams(String funID, String getDBDataFlag);
	
	/**
	 * 获得BO列表
	 * 
	 * @return XML
	 */
	public String getBOList(String packageID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获得ER列表
	 * 
	 * @param packageID	包编号
	 * @return XML
	 */
	public String getERList(String packageID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 通过ER包定义编号获得ER包定义XML字符串
	 * 
	 * @param packageID	包编号
	 * @return XML
	 */
	public String getERXML(String packageID);
	
	/**
	 * 获得version为1的BO包定义
	 * 
	 * @param packageID	包编号
	 * @return XML
	 */
	public String getBOXML(String packageID);
	
	/**
	 * 删除一个BO；
	 * 1.判断当前BO的defID是否是三个及以上的NODE
	 * 当是三个及以上的node则删除所有版本信息
	 * isVirtual（是否虚假删除 0为否，1为真的删除）， 
	 * isByBOID（根据boID 0、isVersionID版本id 1）、
	 * ID(相关的id)
	 * 2.不是三个及以上的node则删除当前的版本信息
	 * @param ID
	 * @return
	 */
	public String deleBO(String ID);

	/**
	 * 获取表单中所引用的boDefID进行wherePart的拼接
	 * @param ID
	 * @return 表单信息的packDefIDs和forDefIDs 
	 */
	public String getRefFormDefName(String ID);
	/**
	 * 删除一个BO
	 * 如果被表单模板引用则返回请选择取消操作.
	 * 1.判断当前BO的defID是否是三个及以上的NODE
	 * 当是三个及以上的node则删除所有版本信息
	 * isVirtual（是否虚假删除 0为否，1为真的删除）， 
	 * isByBOID（根据boID 0、isVersionID版本id 1）、
	 * ID(相关的id)
	 * 2.不是三个及以上的node则删除当前的版本信息
	 * @param ID
	 * @return
	 */
	public String delBOAndDelRefForm(String ID);
	
	/**
	 * 保存对象定义文件
	 */
	public String saveBO(String packageID, String packageName, String packageMemo, String packageDataID, String BOXML);
	
	/**
	 * 保存ER图文件
	 */
	public String saveER(String packageID, String packageName, String packageData, String flag);
	
	/**
	 * 获取模型列表
	 */
	public String getEntityList(String sqlStatement);
	
	/**
	 * 获取字段对应的XML
	 */
	public String getFieldXML(String varID, String XMLData);
	
	/**
	 * 表单处理comboselect组件。。。
	 */
	public String getComboSelectValuesFromSQL(String condition, String controlID);
	
	/**
	 * 表单处理comboselect组件。。。
	 */
	public String getComboSelectValuesByParentId(String callTypeID, String controlID);
	
	/**
	 * 表单设计器配置XML
	 */
	public String getFormDesignerConfigXML();
	
	/**
	 * 获取已发布表单
	 */
	public String getPublishFormByPackidAndCurFormName(String packageID, String curFormName);
	
	/**
	 * 获取已发布表单参数列表
	 */
	public String getPublishFormParams(String ID);
	
	/**
	 * 获取已发布表单变量列表
	 */
	public String getPublishFormVars(String ID);
	
	/**
	 * 获取所有表单列表XML
	 */
	public String getAllForms(String packageID);
	
	/**
	 * 获取JS模型列表XML
	 */
	public String getJSPatterns(String packageID);
	
	/**
	 * 获取JS模型参数列表XML
	 */
	public String getJSPatternInforAndParam(String ID);
	
}
