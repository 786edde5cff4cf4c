package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IFunctionOperation;
import com.peldelia.fc.bfms.server.api.factory.FunsOperationFactory;

import java.util.ArrayList;
import java.util.Map;

/**
 * 基函数库管理操作接口实现。<br>此类详细说明了函数库管理的操作方法实现，本类提供了函数库中模板数据的所有增删改查操作<br>       
 *
 * @see com.peldelia.fc.bfms.client.api.impl
 */

public class FunsOperation implements IFunctionOperation {
	/**
	 * 函数定义列表
	 * @param funchname 中文名称
	 * @param javaorjs java和js
	 * @param funtype 函数类型
	 * @param sysfun 系统函数
	 * @param begin sql查询起始位置
	 * @param length sql查询每页条数
	 * @return ArrayList 
	 */
	public ArrayList getFunsListWithPage(String funchname, String javaorjs, String funtype, String sysfun,
			String begin,String length){
		// No request or session is taken, so no permission string is attached, unlike the other
		// operation classes here. All six strings are forwarded in order.
		return FunsOperationFactory.getInstance().getFunsListWithPage(funchname, javaorjs,funtype,sysfun,begin,length);
	}
	
    /**
	 * 列表数量查询
	 * @param funchname 中文名称
	 * @param javaorjs java和js
	 * @param funtype 函数类型
	 * @param sysfun 系统函数
	 * @return int 
	 */
	public int getFunsListCount(String funchname, String javaorjs, String funtype, String sysfun){
		// Takes the same four filters as getFunsListWithPage, without begin and length.
		return FunsOperationFactory.getInstance().getFunsListCount(funchname, javaorjs,funtype,sysfun);
	}
	
	/**
	 * 函数删除
	 * @param queryID 函数id
	 * @return int 操作结果
	 */
	public int deleteFunsByID(String queryID){
		return FunsOperationFactory.getInstance().deleteFunsByID(queryID);
	}

	/**
	 * 判断是否已经存在相同的函数
	 * @param name 函数名称
	 * @return 个数
	 */
	public int getInsertCheck(String name) {
		return FunsOperationFactory.getInstance().getInsertCheck(name);
	}

	/**
	 * 函数数据插入
	 * @param map 函数数据
	 * @return int 操作结果
	 */
	public int InsertFuns(Map map){
		// The map is handed to the factory as is, without copying or validation.
		return FunsOperationFactory.getInstance().InsertFuns(map);
	}

	/**
	 * 获取函数信息
	 * @param queryID 函数id
	 * @return Map 函数信息
	 */
	public Map getFunsByID(String queryID){
		return FunsOperationFactory.getInstance().getFunsByID(queryID);
	}

	/**
	 * 更新前取得函数数据
	 * @param queryID 函数id
	 * @return Map 函数数据
	 */
	public Map getFunsPreUpdate(String queryID){
		// Like getFunsByID, this takes only the id; this class adds nothing to either call.
		return FunsOperationFactory.getInstance().getFunsPreUpdate(queryID);
	}

	/**
	 * 函数数据更新
	 * @param map 函数数据
	 * @return int 操作结果
	 */
	public int UpdateFunsByID(Map map){
		return FunsOperationFactory.getInstance().UpdateFunsByID(map);
	}
	
	/**
	 * 此方法用于校验数据是否是唯一已经存在。
	 * @param columnName - 要校验的列名。
	 * @param value - 要校验的值。
	 * @param actionType - 操作类型。
	 * @param index - 索引。
	 * @return 返回值类型int
	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index){
		// All four arguments are forwarded unchanged; index stays a string.
		return FunsOperationFactory.getInstance().checkForUniqueness(columnName, value, actionType, index);
	}

}
