package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * Data functions. Unlike most operation interfaces here, no method takes request or session.
 * Listing and counting are scoped by packID and nspID, and checkForUniqueness by namespace and
 * entry. Int results are status codes.
 */
public interface IDataFunctionOperation {

	/**
	 * 分页获取数据方法列表<br>
	 * @param dataFunctionInfo 数据方法查询字段
	 * @param beginIndex 分页开始索引号
	 * @param endIndex 分页结束索引号
	 * @return 分页获取数据方法列表
	 */
	public ArrayList getDataListWithPage(String dataFunctionInfo,
			String beginIndex, String endIndex, String packID, String nspID);

	/**
	 * 获取数据方法的条数<br>
	 * @param dataFunctionInfo 数据方法查询字段
	 * @return 数据方法的条数
	 */
	public int getDataListCount(String dataFunctionInfo, String packID,	String nspID);

	/**
	 * 删除数据方法<br>
	 * @param dataFunctionID 数据方法ID
	 * @return 删除是否成功的标示
	 */
	public int deleteDataFunctionByID(String dataFunctionID);

	/**
	 * 新增数据方法可行性判断<br>
	 * @param busiPackID 业务条目ID
	 * @param namespaceID 名字空间ID
	 * @return 可否新增的数字标示
	 */	
	public int getInsertCheck(String busiPackID, String namespaceID);
	
	/**
	 * 数据方法新增<br>
	 * @param dataInfo 新增数据方法表中含数据
	 * @return 返回新增是否成功的标示
	 */
	public int InsertData(Map dataInfo);
	
	/**
	 * 数据方法修改前数据获取<br>
	 * @param dataFunctionID 数据方法ID
	 * @return 返回数据方法修改所需的Map
	 */
	public Map getDataPreUpdate(String dataFunctionID);
	
	/**
	 * 数据方法修改<br>
	 * @param dataInfo 修改数据的Map集合
	 * @return 修改是否成功的标示
	 */
	public int UpdateDataByID(Map dataInfo);
	
	/**
	 * 保存前逻辑唯一性检测<br>
	 */
	public int checkForUniqueness(String dataFunctionID, String name,
			String namespaceID,String busiPackID);
}
