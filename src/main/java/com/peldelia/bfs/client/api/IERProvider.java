package com.peldelia.bfs.client.api;

import com.peldelia.fc.bfms.bean.ERFieldInfo;
import com.peldelia.fc.bfms.bean.ERInfo;

/**
 * @class desc: E-R处理接口
 */
public interface IERProvider {
	
	/**
	 * 创建ER对象
	 * @param nameSpaceId { String } 命名空间
	 * @param erInfo { ERInfo } ERInfo对象
	 */	
	public boolean createER(String nameSpaceId, ERInfo erInfo);	
	
	/**
	 * 删除ER对象
	 * @param erName { String } ER对象名称
	 */	
	public boolean deleteERByName(String erName);
	
	/**
	 * 获取ER对象
	 * @param erName { String } ER对象名称
	 */
	public ERInfo getERInfo(String erName);
	
	/**
	 * 修改ER对象
	 * @param erName { String } ER对象名称
	 * @param erInfo { ERInfo } 待修改ER对象信息
	 */
	public boolean modifyER(String erName, ERInfo erInfo);
	
	/**
	 * 修改ER对象字段
	 * @param erName { String } ER对象名称
	 * @param fieldInfo { ERFieldInfo } ERFieldInfo对象信息
	 */
	public boolean modifyFieldInfo(String erName, ERFieldInfo fieldInfo);
	
	/**
	 * 在db中创建ER对象对应的表
	 * @param erName { String } ER对象名称
	 */
	public boolean createTableByERName(String erName);
}
