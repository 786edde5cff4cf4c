/*
 * In-process IFormClientFactory that FormClientFactory uses for a null, LOCAL or HESSIAN remote
 * type, and as the fallback when the EJB or EOS class cannot be loaded.
 */
package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.client.api.IBOProvider;
import com.peldelia.bfs.client.api.IERProvider;
import com.peldelia.bfs.client.api.IFormClientFactory;
import com.peldelia.bfs.client.api.IFormDataEngineHandle;
import com.peldelia.bfs.client.api.IFormEngineHandle;

public class FormClientFactoryLocal implements IFormClientFactory {
	
	/**
	 * 业务表单仓库远程句柄实例化
	 * 
	 */
	public IFormDataEngineHandle getFormDataEngineHandleInstance() {		
		// A new handle is built on every call; nothing is cached here, and only the factory itself
		// is cached by FormClientFactory.
		return new FormDataEngineHandleImpl();
	}

	/**
	 * 业务表单引擎远程句柄实例化
	 * 
	 */
	public IFormEngineHandle getFormEngineHandleInstance() {		
		return new FormEngineHandleImpl();
	}

	/**
	 * 获得业务对象操作接口
	 */
	public IBOProvider getBOProviderInstance() {
		return new BOProvider();
	}

	/**
	 * 获得E-R操作接口
	 */
	public IERProvider getERProviderInstance() {
		return new ERProvider();
	}

}
