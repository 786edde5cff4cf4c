/*
 * Declares one accessor per console operation or service; BFSConsoleFactory returns a single
 * cached implementation, either local or loaded by class name, so callers obtain all of these from
 * the same factory.
 */
package com.peldelia.fc.bfms.client.api;

public interface IBFSClientFactory {

	public IUserOperation getUserOperationInstance();

	public IUserGroupOperation getUserGroupOperationInstance();

	public IBusiPackOperation getBusiPackOperationInstance();

	public IFunctionOperation getFunsOperationInstance();

	public INamespaceOperation getNamespaceOperationInstance();

	public IWindowOperation getWindowOperationInstance();

	public IFormTemplateOperation getFormTemplateOperationInstance();

	public IFormInstanceOperation getFormInstOperationInstance();
	
	public IBOTemplateOperation getBOTemplateOperationInstance();
	
	public IEROperation getEROperationInstance();

	public IDataFunctionOperation getDataFunctionOperationInstance();

	public IVarOperation getVarOperationInstance();

	/**
	 * Method names and return types differ here: getServicesInstance yields IFormService, while
	 * getFormServiceInstance yields IFormUiService.
	 */
	public IFormService getServicesInstance();
	
	public IFormUiService getFormServiceInstance();

	public IFormUiDataAccess getJspDbServicesInstance();
	
	public IDataSourceOperation getDataSourceOperation();
	
	public ILookUpOperation getLookUpOperation();
	
}
