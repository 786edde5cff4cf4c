package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.client.api.IFormManagementHandle;
import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;
import com.peldelia.fc.bfms.server.api.IFormEngine;
import com.peldelia.fc.bfms.server.api.factory.BusiPackOperationFactory;
import com.peldelia.fc.bfms.server.api.factory.FormTemplateOperationFactory;

import java.util.List;

/**
 * Only showForm goes through IFormEngine. The other methods call the BusiPackOperationFactory and
 * FormTemplateOperationFactory singletons directly.
 */
public class FormManagementHandleImpl implements IFormManagementHandle {

	protected IFormEngine formEngine = null;

	public FormManagementHandleImpl() {
		super();
		this.formEngine = FormEngineImplFactory.getFormEngineInstance();
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormManagementHandle#showForm(java.lang.String)
	 */
	public String showForm(String formInstanceID) {
		return this.formEngine.showFormByInstanceID(formInstanceID);
	}
	
	/**
	 * 流程设计获取业务组件树 :当参数类型为功能点条目ID时，生成树展示内容不包含可重用项 
	 * 该方法可以获取到特定域下可显示的构件名信息树XML
	 * @param busiCatalogID 条目ID号
	 * @param userId 用户ID
	 * 
	 * @return xmlCont树型结构,格式如下： 
	 * <tree id="0">
	 * 	<item open="1" text="名字空间1" id="域名/空间名1">
	 * 	<item open="0" text="节点1" id="节点id1" userData='type=问题类型，当业务构件时，为BO构件：0;当为表定义时，为表单构件：1;条目:2'; ></item>
	 * 	</item>
	 * 	<item open="0" text="名字空间2" id="域名/空间名2">
	 * 	<item open="0" text="节点2" id="节点id2" userData='type=问题类型，当业务构件时，为BO构件：0;当为表定义时，为表单构件：1;条目:2'; ></item>
	 * 	</item>
	 * </tree>
	 */
	public String getBusiPackInfoByBusiCatalogID(String busiCatalogID, String userId) {
		
		// Both values are fixed here and passed on unchanged. Callers cannot alter the result
		// selector or the domain filter. The filter is handed over as literal SQL condition text.
		String resultString = "1,0";
		String sqlWhere = "DOMAINID = '0'";		
		// userId is passed through as given; this class does not check it.
		return BusiPackOperationFactory.getInstance().getPacksTreeList(busiCatalogID,userId,resultString, sqlWhere);
	}
	
	/**
	 * 获取该业务条目下的所有表单，业务条目ID做为busiPackID传入
	 * @param busiPackID 条目ID号
	 * 
	 * @return xmlCont树型结构,格式如下： 
	 * <tree id="0">
	 * 	<item open="1" text="名字空间1" id="域名/空间名1">
	 * 	<item open="0" text="节点1" id="节点id1" userData='type=问题类型，当业务构件时，为BO构件：0;当为表定义时，为表单构件：1;条目:2'; ></item>
	 * 	</item>
	 * 	<item open="0" text="名字空间2" id="域名/空间名2">
	 * 	<item open="0" text="节点2" id="节点id2" userData='type=问题类型，当业务构件时，为BO构件：0;当为表定义时，为表单构件：1;条目:2'; ></item>
	 * 	</item>
	 * </tree>
	 */
	public String getFormTemplateList(String busiPackID){
		// Per the Javadoc, the entry ID is what is passed as busiPackID.
		return FormTemplateOperationFactory.getInstance().getPublishTemplateTreeList(busiPackID);
	}
	
	public List queryPackList(String nameSpaceID){
		return BusiPackOperationFactory.getInstance().queryPackList(nameSpaceID);
	}
}
