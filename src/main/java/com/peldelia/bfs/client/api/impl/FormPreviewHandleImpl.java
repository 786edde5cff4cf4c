/*
 * Wraps the form engine for preview. The XML-taking methods turn business-object XML into IBoData
 * through BoDataTranUtil and pass it on to the form engine. The other methods delegate straight to
 * the form engine or the form-data engine. Both engines are fetched once from
 * FormEngineImplFactory in the constructor, and every method relies on them being set there.
 */
package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.impl.BoData;
import com.peldelia.bfs.client.api.IFormPreviewHandle;
import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;
import com.peldelia.fc.bfms.server.api.BoDataTranUtil;
import com.peldelia.fc.bfms.server.api.IFormDataEngine;
import com.peldelia.fc.bfms.server.api.IFormEngine;

import java.util.List;
import java.util.Map;

public class FormPreviewHandleImpl implements IFormPreviewHandle {

	protected IFormEngine formEngine = null;
	protected IFormDataEngine formDataEngine = null;

	public FormPreviewHandleImpl() {
		super();
		this.formEngine = FormEngineImplFactory.getFormEngineInstance();
		this.formDataEngine = FormEngineImplFactory.getFormDataEngineInstance();
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormPreviewHandle#getFormParameters(java.lang.String)
	 */
	public List getFormParameters(String formDefName) {
		return formEngine.getFormParameters(formDefName);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormPreviewHandle#getFrameTemplateSubForms(java.lang.String)
	 */
	public List getFrameTemplateSubForms(String frameDefName) {
		return formEngine.getFrameTemplateSubForms(frameDefName);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormPreviewHandle#insertPreviewFormInstance(java.lang.String, java.lang.String, java.util.Map)
	 */
	public String insertPreviewFormInstance(String formDefName, String boDataXml, Map params) {
		// Calls BoDataTranUtil directly, so the null-or-empty check in translateXmlToBoData below
		// does not apply here; the same holds for showPreviewForm.
		return formEngine.insertFormInstance(formDefName, BoDataTranUtil.translateXmlToBoData(formDefName, boDataXml) , params);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormPreviewHandle#showPreviewForm(java.lang.String, java.lang.String, java.util.Map)
	 */
	public String showPreviewForm(String formDefName, String boDataXml, Map params) {
		return formEngine.showForm(formDefName, BoDataTranUtil.translateXmlToBoData(formDefName, boDataXml) , params);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormPreviewHandle#showPreviewFrameTemplate(java.lang.String, java.util.List, java.lang.String, java.util.Map)
	 */
	public String showPreviewFrameTemplate(String frameDefName,
			List formInstanceIDs, String frameBoDataXml, Map params) {
		// Unlike the two methods above, this goes through this class's translateXmlToBoData, so a
		// null or empty frameBoDataXml shows the frame with an empty BoData.
		return formEngine.showFrameTemplate(frameDefName, formInstanceIDs, translateXmlToBoData(frameDefName,frameBoDataXml), params);
	}

	public String getBoDefine(String formDefName){
		return formDataEngine.getBoDefine(formDefName);
	}
	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormPreviewHandle#translateBoDataToXml(com.peldelia.bfs.bean.api.IBoData)
	 */
	public String translateBoDataToXml(IBoData boData) {
		// The cast means only BoData instances are accepted; any other IBoData implementation
		// throws ClassCastException.
		return BoDataTranUtil.translateBoDataToXml((BoData)boData);
	}

	/* (non-Javadoc)
	 * @see com.peldelia.bfs.client.api.IFormPreviewHandle#translateXmlToBoData(java.lang.String, java.lang.String)
	 */
	public IBoData translateXmlToBoData(String formDefName, String xmlData) {
		// Any null or empty name or XML short-circuits: translateXmlToBoData("f", "") returns a
		// new, empty BoData without calling BoDataTranUtil.
		if (formDefName == null || formDefName.equals("") || xmlData == null || xmlData.equals("")){
			return new BoData();
		}
		return BoDataTranUtil.translateXmlToBoData(formDefName, xmlData);
	}

}
