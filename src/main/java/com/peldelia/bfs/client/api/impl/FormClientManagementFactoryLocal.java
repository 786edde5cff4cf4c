/*
 * In-process management factory that FormClientManagementFactory picks for local setups and after
 * a failed EJB or EOS load; each getter returns a new handle object.
 */
package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.client.api.IFormClientManagementFactory;
import com.peldelia.bfs.client.api.IFormManagementHandle;
import com.peldelia.bfs.client.api.IFormPreviewHandle;

public class FormClientManagementFactoryLocal implements IFormClientManagementFactory {
	
	/**
	 * 表单管理句柄实例
	 * 
	 */
	public IFormManagementHandle getFormManagementHandleInstance() {
		return new FormManagementHandleImpl();
	}

	/**
	 * 表单预览处理句柄实例
	 * 
	 */
	public IFormPreviewHandle getFormPreviewHandleInstance() {
		return new FormPreviewHandleImpl();
	}

}
