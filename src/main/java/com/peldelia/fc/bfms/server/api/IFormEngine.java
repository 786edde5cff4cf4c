/*
 * Declares the form engine that callers use to render a form or frame as a string, store, read and
 * delete form instances, list templates and parameters, and refresh cached forms. Forms are named
 * by definition name, except the Test variants and saveFormInst, which take a definition id. Only
 * the two save methods declare the checked FormEngineException.
 */
package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.engine.api.FormEngineException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders forms and frames, and stores form instances.
 */
public interface IFormEngine {

	public String showForm(String formDefName, IBoData boData, Map params);

	public String showFormByInstanceID(String formInstanceID);

	public String insertFormInstance(String formDefName, IBoData boData, Map params);

	public boolean deleteFormInstance(String formInstanceID);

	public IBoData getFormInstanceBoData(String formInstanceID);

	/**
	 * The record is named by definition id, instance id and BO definition name, with the data
	 * passed as an XML string.
	 */
	public boolean saveFormInst(String formDefID, String formInstID, String boDefName, String dataXml, Map requestParammap) throws FormEngineException;

	public boolean saveFormInstTest(String formDefID, String formInstID, String boDefName, String dataXml, Map requestParammap) throws FormEngineException;

	/**
	 * A frame takes the ids of the form instances it holds, plus its own BoData.
	 */
	public String showFrameTemplate(String frameDefName, List formInstanceIDs, IBoData frameBoData, Map params);

	public List getFrameTemplates();

	public List getFormTemplates(String busiPackId);

	public List getFrameTemplateSubForms(String frameDefName);

	public List getFormParameters(String formDefName);

	public List getFormParametersTest(String formDefID);

	public String showFormTest(String formDefID, IBoData boData, Map params);

	public String createPageHtml(String contextPath);

	public String createFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath);

	public String createFormHTMLsTest(String formDefID, HashMap keyMap, Map params, String contextPath);

	public String printFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath);

	public String createFormHTMLsAC(String formDefName, HashMap keyMap, Map params, String contextPath, HashMap elemAcMap);

	public String createFormHTMLsByComponentACAndXpathAC(String formDefName, IBoData boData, HashMap keyMap, HashMap elemComponentACMap, HashMap elemXpathACMap, String contextPath);

	public List queryFormElementsByType(String formDefID, String version, int elemType);

	/**
	 * BOTmpOperationFactory.changed calls this with null after stored BOs change, so
	 * implementations receive a null array.
	 */
	public void refreshFormCache(String[] formDefIDs);
}
