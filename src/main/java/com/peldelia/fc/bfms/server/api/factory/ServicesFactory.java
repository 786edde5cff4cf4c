package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form services with business data as XML strings: rendering and saving through the form engine,
 * export and import of definitions, export files and file download.
 */
public class ServicesFactory {

	private static ServicesFactory instance = new ServicesFactory();

	public static ServicesFactory getInstance() {
		return instance;
	}

	public int copyNewVersion(String oldFormID, String newFormDefName, String newFormChName, String newNameSpaceID, String currentTime) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int inputFormBatch(String filePath, String currentTime, String nameSpaceID, String ImportTemplateNameEqual, String ImportTemplatePriEn, String ImportTemplatePriCh, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int inputForm(String filePath, String currentTime, String nameSpaceID, String formDefName, String formChName, String formVersion, String resultString) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String checkFormBatch(String filePath, String currentTime, String ImportTemplateNameEqual, String ImportTemplatePriEn, String ImportTemplatePriCh, String resultString) throws Exception {
		throw new UnsupportedOperationException("not implemented");
	}

	public String checkForm(String filePath) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int outputForm(ArrayList al, String currentTime) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormDefIDFromCache(String formDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getSubForms(String frameDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getFormParams(String formDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormBoDataXML(String formDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String insertFormInstance(String serviceNo, String formDefName, String boDataXml, Map params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String showForm(String formDefName, String boDataXML, Map params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String showFrameTemplate(String frameDefName, List formInstanceIDs, String frameBoDataXML, Map params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String showFormByInstanceID(String formInstanceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getVarFileds(String formDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public byte[] uploadFile(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormDefIDFromCacheByDefineName(String formDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String showFormTest(String formDefID, String boDataXML, Map params) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getFormParametersTest(String formDefID) {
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

	public boolean saveFormInstTest(String formDefID, String formInstID, String formDefName, String dataXml, Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean saveFormInst(String formDefID, String formInstID, String formDefName, String dataXml, Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormBoDataXMLTest(String formDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String outputER(int id) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String outputBO(int id) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String outputFT(int id) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkBO(String fileStream, String packageID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public void inputBO(String fileStream, String packageID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkER(String fileStream, String nameSpaceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public void inputER(String fileStream, String nameSpaceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkFT(String fileStream, String packageID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public void inputFT(String fileStream, String packageID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String[] rdOutputBatch(List dataSourceList, List erList, List boList, List formTempList, boolean isFormref, boolean flag) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String[] outputBatch(boolean isVar, boolean isFunction, boolean isWindow, boolean isFormref, List list, boolean flag) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String inputBatch(String inputString, boolean flag, boolean override) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String printFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		throw new UnsupportedOperationException("not implemented");
	}
}
