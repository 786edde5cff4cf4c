package com.peldelia.bfs.client.api.impl.core;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.engine.api.FormEngineException;
import com.peldelia.fc.bfms.server.api.IFormEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form engine: renders forms from their stored definitions and stores form instances.
 */
public class FormEngineImpl implements IFormEngine {

	public String showForm(String formDefName, IBoData boData, Map params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String showFormByInstanceID(String formInstanceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String insertFormInstance(String formDefName, IBoData boData, Map params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean deleteFormInstance(String formInstanceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public IBoData getFormInstanceBoData(String formInstanceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean saveFormInst(String formDefID, String formInstID, String boDefName, String dataXml, Map requestParammap) throws FormEngineException {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean saveFormInstTest(String formDefID, String formInstID, String boDefName, String dataXml, Map requestParammap) throws FormEngineException {
		throw new UnsupportedOperationException("not implemented");
	}

	public String showFrameTemplate(String frameDefName, List formInstanceIDs, IBoData frameBoData, Map params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getFrameTemplates() {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getFormTemplates(String busiPackId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getFrameTemplateSubForms(String frameDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getFormParameters(String formDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getFormParametersTest(String formDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String showFormTest(String formDefID, IBoData boData, Map params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String createPageHtml(String contextPath) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String createFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String createFormHTMLsTest(String formDefID, HashMap keyMap, Map params, String contextPath) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String printFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String createFormHTMLsAC(String formDefName, HashMap keyMap, Map params, String contextPath, HashMap elemAcMap) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String createFormHTMLsByComponentACAndXpathAC(String formDefName, IBoData boData, HashMap keyMap, HashMap elemComponentACMap, HashMap elemXpathACMap, String contextPath) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List queryFormElementsByType(String formDefID, String version, int elemType) {
		throw new UnsupportedOperationException("not implemented");
	}

	public void refreshFormCache(String[] formDefIDs) {
		throw new UnsupportedOperationException("not implemented");
	}
}
