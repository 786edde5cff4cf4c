package com.peldelia.fc.bfms.client.api;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Data sources. The paged list takes its query as a Map. getDataSourceListCount takes a String
 * query plus a namespace ID, so both need matching criteria for page totals to agree.
 * testDataSource returns a boolean rather than a status code.
 */
public interface IDataSourceOperation {
	
	/**
	 * 插入数据源<br>
	 * @param dataSourceInfo 添加的数据源对象
	 * @param requestParamMap 转传页面request里的值
	 * @param reqSecuritySession 转传页面session里的值
	 * @return 插入结果的数字标识
	 */
	public int insertDataSource(Map dataSourceInfo, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 根据ID返回数据源<br>
	 * @param dataSourceID 数据源ID
	 * @param requestParamMap 转传页面request里的值
	 * @param reqSecuritySession 转传页面session里的值
	 * @return 数据源对象信息
	 */
	public Map getDataSourceInfoById(String dataSourceID, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	
	/**
	 * 更新数据源<br>
	 * @param dataSourceInfo 数据源对象信息
	 * @param requestParamMap 转传页面request里的值
	 * @param reqSecuritySession 转传页面session里的值
	 * @return 更新结果的数字标识
	 */
	public int updateDataSource(Map dataSourceInfo, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 根据ID删除数据源<br>
	 * @param dataSourceID 数据源ID
	 * @param requestParamMap 转传页面request里的值
	 * @param reqSecuritySession 转传页面session里的值
	 * @return 删除结果的数字标识
	 */
	public int delDataSourceById(String dataSourceID, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	/**
	 * 取得列表(页面用)<br>
	 * @param querymap 查询参数
	 * @return 分页数据源列表
	 */
	public List getDataSourceListWithPage(Map querymap, String beginIndex,
			String endIndex, HttpServletRequest requestParamMap,
			HttpSession reqSecuritySession);

	/**
	 * 取得列表条数<br>
	 * @param querymap 查询参数
	 * @return 数据源条数
	 */
	public int getDataSourceListCount(String querymap,	String nspId);
	
	/**
	 * 保存前逻辑唯一性检测<br>
	 */
	public int checkForUniqueness(String dataSourceID, String name, String namespaceID, String busiPackID);
	
	/**
	 * 取得列表<br>
	 * @return 数据源列表
	 */
	public List getDataSourceList();
	
	/**
	 * 测试数据库连接<br>
	 * @param dataSourceInfo 数据源数据
	 * @return 数据源是否正常
	 */
	public boolean testDataSource(Map dataSourceInfo);
}
