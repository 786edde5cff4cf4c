/*
 * Static entry point that hands out form-engine, form-data-engine, business-object and E-R
 * handles. Every getter except getFormDataProviderInstance asks a lazily built IFormClientFactory
 * for its handle. That factory is chosen from RemoteTypeConfig.getRemoteType() on first use and
 * then kept in a static field. getFormDataProviderInstance bypasses the cached factory and builds
 * a local FormDataProvider on every call.
 */
package com.peldelia.bfs.client.api;

import com.peldelia.bfs.client.api.impl.FormClientFactoryLocal;
import com.peldelia.bfs.client.api.impl.FormDataProvider;
import com.peldelia.fc.bfms.remoteconfig.RemoteTypeConfig;

/**
 * @class desc: 表单客户端工厂
 */
public class FormClientFactory {
	/**
	 * Cached factory; while it is null, the next getter call reads the remote type again.
	 */
	private static IFormClientFactory _iFormClientFactory = null;
	/**
	 * Loaded by name only for the EJB type; if it fails to load, instantiate or cast, the local
	 * factory is used instead.
	 */
	private static String FACTORY_EJB_CLASS = "com.peldelia.fc.bfms.client.api.impl.ejb.BFSFormClientFactoryEJB";
	private static String FACTORY_EOS_CLASS = "com.peldelia.fc.bfms.client.api.impl.eos.BFSFormClientFactoryEOS";

	/**
	 * 获取实例
	 * 如果远程类型未定义，直接调用本地类 
	 * 
	 */
	private static IFormClientFactory getFormClientFactoryInstance() {
		//判断是否是远程或本地实例
		if (_iFormClientFactory == null) {
			String remoteType = RemoteTypeConfig.getRemoteType();
			// A missing setting, LOCAL and HESSIAN all choose the local factory; a value matching
			// none of the four constants leaves the field null and null is returned.
			if (remoteType == null || remoteType.equals(RemoteTypeConfig.LOCAL)||remoteType.equals(RemoteTypeConfig.HESSIAN)){ 
				// 本地 
				_iFormClientFactory = new FormClientFactoryLocal();
			} else if (remoteType.equals(RemoteTypeConfig.EJB)){ 
				// ejb
	        	try {
					_iFormClientFactory = (IFormClientFactory)Class.forName(FACTORY_EJB_CLASS).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					// 本地 
					_iFormClientFactory = new FormClientFactoryLocal();
				}
			} else if (remoteType.equals(RemoteTypeConfig.EOS)){ 
				// eos
	        	try {
					_iFormClientFactory = (IFormClientFactory)Class.forName(FACTORY_EOS_CLASS).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					// 本地 
					_iFormClientFactory = new FormClientFactoryLocal();
				}
			}
		}
		return _iFormClientFactory;
	}

	/**
	 * 表单数据引擎句柄实例
	 * 
	 */
	public static IFormDataEngineHandle getFormDataEngineHandleInstance() {
		return getFormClientFactoryInstance().getFormDataEngineHandleInstance();
	}

	/**
	 * 表单引擎句柄实例
	 * 
	 */
	public static IFormEngineHandle getFormEngineHandleInstance() {
		return getFormClientFactoryInstance().getFormEngineHandleInstance();
	}
	
	/**
	 * 表单XML数据处理接口实例
	 * 
	 */
	public static IFormDataProvider getFormDataProviderInstance(){
		return new FormDataProvider();
	}

	/**
	 * 业务对象远程处理实例
	 * 
	 */
	public static IBOProvider getBOProviderInstance() {
		return getFormClientFactoryInstance().getBOProviderInstance();
	}

	/**
	 * E-R远程处理实例
	 * 
	 */
	public static IERProvider getERProviderInstance() {
		return getFormClientFactoryInstance().getERProviderInstance();
	}

}
