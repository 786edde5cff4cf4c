/*
 * Contract behind FormClientFactory's cached factory, met locally by FormClientFactoryLocal or by
 * a class loaded for the EJB or EOS remote type.
 */
package com.peldelia.bfs.client.api;

public interface IFormClientFactory {

	/**
	 * 表单数据引擎句柄实例
	 * 
	 */
	public IFormDataEngineHandle getFormDataEngineHandleInstance();

	/**
	 * 表单引擎句柄实例
	 * 
	 */
	public IFormEngineHandle getFormEngineHandleInstance();

	/**
	 * 业务对象远程处理实例
	 * 
	 */
	public IBOProvider getBOProviderInstance();

	/**
	 * E-R远程处理实例
	 * 
	 */
	public IERProvider getERProviderInstance();
}
