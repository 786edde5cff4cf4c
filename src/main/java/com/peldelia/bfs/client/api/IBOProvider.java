package com.peldelia.bfs.client.api;

import com.peldelia.fc.bfms.bean.BOFieldInfo;
import com.peldelia.fc.bfms.bean.BOInfo;

/**
 * Business-object definition operations. The local implementation returns BOProviderFactory's
 * results unchanged.
 */
public interface IBOProvider {
	
	/**
	 * 创建业务对象
	 * @param boInfo
	 * @return
	 */
	public boolean createBO(BOInfo boInfo);
	
	/**
	 * 根据业务对象名删除业务对象
	 * @param boName
	 * @return
	 */
	public boolean deleteBOByName(String boName);
	
	/**
	 * 获得业务对象
	 * @param boName
	 * @return
	 */
	public BOInfo getBOInfo(String boName);
	
	/**
	 * 修改业务对象
	 * @param boName
	 * @return
	 */
	public boolean modifyBO(String boName, BOInfo boInfo);
	
	/**
	 * 修改字段
	 * @param boName
	 * @return
	 */
	public boolean modifyFieldInfo(String boName, BOFieldInfo fieldInfo);
}
