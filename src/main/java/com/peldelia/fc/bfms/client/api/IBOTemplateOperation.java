package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Business object definitions. Check, insert, update and delete methods return int status codes
 * whose meaning the implementation defines. Paged lists take begin and end indexes as strings, and
 * the matching count methods give the total. Request and session are passed through for the
 * implementation to read.
 */
public interface IBOTemplateOperation {
	
	/**
	 *  检测是否有表单引用所传id的业务对象 
	 * @param boID
	 * @return
	 */
	public int getDeleteCheck(String boID);

	/**
	 *  判断是否有新增权限
	 * @return int值
	 * 
	 */
	public int getInsertCheck(String boName);

	/**
	 * 分页获得业务对象列表<br>
	 * @param boInfo 查询参数
	 * @return 分页业务对象列表
	 */
	public ArrayList getBOListWithPage(String boInfo, String beginIndex, String endIndex,
										HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 根据业务对象ID分页获得引用业务对象的表单列表<br>
	 * @param boID 业务对象ID
	 * @return 分页表单列表
	 */
	public ArrayList getRefFormListWithPage(String boID, String beginIndex, String endIndex,	HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	/**
	 * 获取业务对象条数<br>
	 * @param boInfo 查询参数
	 * @return 业务对象定义的条数
	 */
	public int getBOListCount(String boInfo, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	/**
	 * 获取引用业务对象的表单条数<br>
	 * @return 引用业务对象的表单定义的条数
	 */
	public int getRefTemplateCount(String boID , HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 根据ID删除业务对象(考虑业务对象内存值问题)<br>
	 * @param boID 业务对象ID
	 */
	public int deleteBOByID(String boID);

	/**
	 * 增加业务对象<br>
	 * @param boInfo Map对象
	 */
	public int insertBO(Map boInfo, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 依据业务对象ID返回业务对象<br>
	 * @param boID 业务对象ID
	 * @return 业务对象对应的Map对象
	 */
	public Map getBOInfoByID(String boID, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	
	/**
	 * 根据ID更新业务对象<br>
	 * @param boID
	 */
	public int updateBOByID(String boID, String boInfoXml);
	

	
	/**
	 * 业务对象另存为<br>
	 * @param boInfo 另保存的业务对象对象
	 */
	public int saveAs(Map boInfo, HttpServletRequest requestParamMap,
			HttpSession reqSecuritySession);
	
	/**
	 * 保存前逻辑唯一性检测
	 */
	public int checkForUniqueness(String boID, String boName, String boVersion, String boType);
	
}
