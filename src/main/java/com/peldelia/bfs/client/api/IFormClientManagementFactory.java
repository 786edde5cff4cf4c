/*
 * Contract behind FormClientManagementFactory; FormClientManagementFactoryLocal is its local
 * implementation.
 */
package com.peldelia.bfs.client.api;

public interface IFormClientManagementFactory {

	/**
	 * 表单预览处理句柄实例
	 * 
	 */
	public IFormPreviewHandle getFormPreviewHandleInstance();

	/**
	 * 表单管理句柄实例
	 * 
	 */
	public IFormManagementHandle getFormManagementHandleInstance();

}
