/*
 * Supplies local implementations for the client operation interfaces, one getter per interface.
 * Each getter builds a fresh implementation object on every call. The BO, business-pack and
 * data-source implementations it returns forward each call to a server-side factory singleton.
 * Callers that go through IBFSClientFactory can be switched to another factory without changing
 * their own code.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IBFSClientFactory;
import com.peldelia.fc.bfms.client.api.IBOTemplateOperation;
import com.peldelia.fc.bfms.client.api.IBusiPackOperation;
import com.peldelia.fc.bfms.client.api.IDataFunctionOperation;
import com.peldelia.fc.bfms.client.api.IDataSourceOperation;
import com.peldelia.fc.bfms.client.api.IEROperation;
import com.peldelia.fc.bfms.client.api.IFormInstanceOperation;
import com.peldelia.fc.bfms.client.api.IFormService;
import com.peldelia.fc.bfms.client.api.IFormTemplateOperation;
import com.peldelia.fc.bfms.client.api.IFormUiDataAccess;
import com.peldelia.fc.bfms.client.api.IFormUiService;
import com.peldelia.fc.bfms.client.api.IFunctionOperation;
import com.peldelia.fc.bfms.client.api.ILookUpOperation;
import com.peldelia.fc.bfms.client.api.INamespaceOperation;
import com.peldelia.fc.bfms.client.api.IUserGroupOperation;
import com.peldelia.fc.bfms.client.api.IUserOperation;
import com.peldelia.fc.bfms.client.api.IVarOperation;
import com.peldelia.fc.bfms.client.api.IWindowOperation;

/**
 * Holds no fields, so one factory object can be shared and no state is carried between calls.
 */
public class BFSClientFactoryLocal implements IBFSClientFactory{

	/**
	 * Returns a new BOTmpOperation on each call rather than a cached one; that class has no
	 * fields, so separate instances behave alike.
	 */
	public IBOTemplateOperation getBOTemplateOperationInstance() {
		return new BOTmpOperation();
	}

	public IBusiPackOperation getBusiPackOperationInstance() {
		return new BusiPackOperation();
	}

	public IDataFunctionOperation getDataFunctionOperationInstance() {
		return new DataOperation();
	}

	public IEROperation getEROperationInstance() {
		return new EROperation();
	}

	public IFormInstanceOperation getFormInstOperationInstance() {
		return new FormInstOperation();
	}

	/**
	 * Maps IFormUiService to FormService, while getServicesInstance maps IFormService to Services;
	 * keep the two pairs apart when editing.
	 */
	public IFormUiService getFormServiceInstance() {
		return new FormService();
	}

	public IFormTemplateOperation getFormTemplateOperationInstance() {
		return new FormTemplateOperation();
	}

	public IFunctionOperation getFunsOperationInstance() {
		return new FunsOperation();
	}

	/**
	 * The form UI data-access interface is served by JspDbServices.
	 */
	public IFormUiDataAccess getJspDbServicesInstance() {
		return new JspDbServices();
	}

	public INamespaceOperation getNamespaceOperationInstance() {
		return new NamespaceOperation();
	}

	public IFormService getServicesInstance() {
		return new Services();
	}

	public IUserGroupOperation getUserGroupOperationInstance() {
		return new UserGroupOperation();
	}

	public IUserOperation getUserOperationInstance() {
		return new UserOperation();
	}

	public IVarOperation getVarOperationInstance() {
		return new VarOperation();
	}

	public IWindowOperation getWindowOperationInstance() {
		return new WindowOperation();
	}

	/**
	 * These two getters lack the Instance suffix of the others, but they too build a new object
	 * per call.
	 */
	public IDataSourceOperation getDataSourceOperation() {
		return new DataSourceOperation();
	}
	public ILookUpOperation getLookUpOperation() {
		return new LookUpOperation();
	}

}
