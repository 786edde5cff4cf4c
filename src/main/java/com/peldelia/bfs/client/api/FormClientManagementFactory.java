/*
 * Static entry point for form management and preview handles, built the same way as
 * FormClientFactory. The first call reads RemoteTypeConfig.getRemoteType() and picks a local, EJB
 * or EOS IFormClientManagementFactory. The chosen factory is cached in a static field that later
 * calls reuse.
 */
package com.peldelia.bfs.client.api;

import com.peldelia.fc.bfms.remoteconfig.RemoteTypeConfig;
import com.peldelia.bfs.client.api.impl.FormClientManagementFactoryLocal;

/**
 * @class desc: 表单客户端管理工厂
 */
public class FormClientManagementFactory {
	//缓存的表单客户端管理工厂实例
	private static IFormClientManagementFactory _iFormClientManagementFactory = null;
	/**
	 * Instantiated reflectively for the EJB type; on any exception, including a ClassCastException
	 * from a class that does not implement the interface, the stack trace is printed and the local
	 * factory is used instead.
	 */
	private static String FACTORY_EJB_CLASS = "com.peldelia.fc.bfms.client.api.impl.ejb.BFSFormClientManagementFactoryEJB";
	private static String FACTORY_EOS_CLASS = "com.peldelia.fc.bfms.client.api.impl.eos.BFSFormClientManagementFactoryEOS";

	/**
	 * 如果远程类型未定义，直接调用本地类 
	 * 
	 */
	private static IFormClientManagementFactory getFormClientManagementFactoryInstance() {
		if (_iFormClientManagementFactory == null ) {
			String remoteType = RemoteTypeConfig.getRemoteType();
			// Null, LOCAL and HESSIAN choose the local factory; any other unmatched value leaves
			// the cache null, so the lookup runs again on the next call.
			if (remoteType == null || remoteType.equals(RemoteTypeConfig.LOCAL)||remoteType.equals(RemoteTypeConfig.HESSIAN)){ 
				// 本地 
				_iFormClientManagementFactory = new FormClientManagementFactoryLocal();
			} else if (remoteType.equals(RemoteTypeConfig.EJB)){ 
				// ejb
	        	try {
	        		_iFormClientManagementFactory = (IFormClientManagementFactory)Class.forName(FACTORY_EJB_CLASS).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					// 本地 
					_iFormClientManagementFactory = new FormClientManagementFactoryLocal();
				}
			} else if (remoteType.equals(RemoteTypeConfig.EOS)){ 
				// eos
	        	try {
					_iFormClientManagementFactory = (IFormClientManagementFactory)Class.forName(FACTORY_EOS_CLASS).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					// 本地 
					_iFormClientManagementFactory = new FormClientManagementFactoryLocal();
				}
			}
		}
		return _iFormClientManagementFactory;
	}

	/**
	 * 表单管理句柄实例
	 * 
	 */
	public static IFormManagementHandle getFormManagementHandleInstance() {
		return getFormClientManagementFactoryInstance().getFormManagementHandleInstance();
	}

	/**
	 * 表单预览处理句柄实例
	 * 
	 */
	public static IFormPreviewHandle getFormPreviewHandleInstance() {
		return getFormClientManagementFactoryInstance().getFormPreviewHandleInstance();
	}
}
