/*
 * Gives client code one object for form work, covering import checks and imports, exports, HTML
 * rendering, instance saving and file download, by implementing IFormService. Almost every method
 * fetches the server object from ServicesFactory.getInstance() at call time and passes its
 * arguments straight through, so the class keeps no fields and no state between calls. The work is
 * done by the factory's object. Only uploadFile and saveFormInstTest add logic of their own: the
 * first builds the download response itself and the second turns a failure into a false result.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IFormService;
import com.peldelia.fc.bfms.server.api.factory.ServicesFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Services implements IFormService {

	public int copyNewVersion(String oldFormID, String newFormDefName, String newFormChName, String newNameSpaceID, String currentTime) {
		return ServicesFactory.getInstance().copyNewVersion(oldFormID, newFormDefName, newFormChName, newNameSpaceID, currentTime);
	}

	public int inputFormBatch(String filePath, String currentTime, String nameSpaceID, String ImportTemplateNameEqual,
                                      String ImportTemplatePriEn, String ImportTemplatePriCh, HttpServletRequest request, HttpSession session) {
		// The literal "1,0" is passed as the last argument to the factory; inputForm and
		// checkFormBatch pass the same literal, so a change to it belongs in all three.
		String resultString = "1,0";
		return ServicesFactory.getInstance().inputFormBatch(filePath, currentTime, nameSpaceID, ImportTemplateNameEqual,
                                                                    ImportTemplatePriEn, ImportTemplatePriCh, resultString);
	}

	public int inputForm(String filePath, String currentTime, String nameSpaceID, String formDefName, String formChName,
                                 String formVersion, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		return ServicesFactory.getInstance().inputForm(filePath, currentTime, nameSpaceID, formDefName, formChName,
                                                               formVersion, resultString);
	}

	public String checkFormBatch(String filePath, String currentTime, String ImportTemplateNameEqual, String ImportTemplatePriEn,
                                         String ImportTemplatePriCh, HttpServletRequest request, HttpSession session) throws Exception{
		// Unlike the other import methods, this one declares throws Exception, so callers must
		// handle whatever the factory's check raises.
		String resultString = "1,0";
		return ServicesFactory.getInstance().checkFormBatch(filePath, currentTime, ImportTemplateNameEqual, ImportTemplatePriEn,
                                                                    ImportTemplatePriCh, resultString);
	}

	public String checkForm(String filePath) {
		return ServicesFactory.getInstance().checkForm(filePath);
	}

	public int outputForm(ArrayList al, String currentTime) {
		
		return ServicesFactory.getInstance().outputForm(al, currentTime);
	}

	public String getFormDefIDFromCache(String formDefName) {
		
		return ServicesFactory.getInstance().getFormDefIDFromCache(formDefName);
	}

	public List getSubForms(String frameDefName) {
		
		return ServicesFactory.getInstance().getSubForms(frameDefName);
	}

	public List getFormParams(String frameDefName) {
		
		return ServicesFactory.getInstance().getFormParams(frameDefName);
	}

	public String getFormBoDataXML(String formDefName) {
		
		return ServicesFactory.getInstance().getFormBoDataXML(formDefName);
	}

	public String insertFormInstance(String serviceNo, String formDefName, String boDataXml, Map params) {
		
		return ServicesFactory.getInstance().insertFormInstance(serviceNo, formDefName, boDataXml, params);
	}

	public String showForm(String formDefName, String boDataXML, Map params) {
		
		return ServicesFactory.getInstance().showForm(formDefName, boDataXML, params);
	}

	public String showFrameTemplate(String frameDefName, List formInstanceIDs, String frameBoDataXML, Map params) {
		
		return ServicesFactory.getInstance().showFrameTemplate(frameDefName, formInstanceIDs, frameBoDataXML, params);
	}

	/**
	 * This one-argument overload forwards to the factory's showFormByInstanceID, not to its
	 * three-argument showForm.
	 */
	public String showForm(String formInstanceID) {
		
		return ServicesFactory.getInstance().showFormByInstanceID(formInstanceID);
	}

	public List getVarFileds(String formDefID) {
		
		return ServicesFactory.getInstance().getVarFileds(formDefID);
	}

	/**
	 * Sends a stored file as a download: it gathers five request parameters into a map, asks the
	 * factory for the bytes, then writes them to the response with an attachment header. The file
	 * name in that header comes from the "value" parameter.
	 */
	public void uploadFile(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The map keys must match what the factory's uploadFile reads. A parameter missing from
		// the request is stored as null rather than left out.
		Map map = new HashMap();
		map.put("busikey", request.getParameter("busikey"));
		map.put("fieldName", request.getParameter("fieldName"));
		map.put("tableName", request.getParameter("tableName"));
		map.put("value", request.getParameter("value"));
		map.put("dataType", request.getParameter("dataType"));

		// The "value" parameter must be present, because the substring call below throws a
		// NullPointerException on null.
		String value = (String) map.get("value");
		// Keeps the text after the last slash: "docs/2/report.pdf" gives "report.pdf". With no
		// slash, lastIndexOf returns -1, so the whole value is kept.
		String filewholename = value.substring(value.lastIndexOf("/") + 1);

		// The returned array must not be null, since its length sets the Content-Length header
		// below.
		byte[] blob = ServicesFactory.getInstance().uploadFile(map);

		response.setContentType("application/octet-stream");
		response.setContentLength(blob.length);
		// Encoding the name as GBK and decoding those bytes as ISO8859_1 maps each byte to one
		// char, so the header carries the GBK byte sequence unchanged.
		response.addHeader("Content-disposition", "attachment;filename=" + new String(filewholename.getBytes("GBK"), "ISO8859_1") + ";");
		ServletOutputStream outputStream = response.getOutputStream();

		// copy the file content to the response in chunks
		InputStream input = new ByteArrayInputStream(blob);
		// The bytes are copied 2048 at a time. For example, a 5000-byte file is written as 2048,
		// 2048 and 904 bytes, and then read returns -1.
		byte[] buffer = new byte[2048];
		int len = 0;
		while ((len = input.read(buffer, 0, buffer.length)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		// Flushing pushes any buffered bytes to the client.
		outputStream.flush();
	}
	public String getFormDefIDFromCacheByDefineName(String formDefName) {
		
		return ServicesFactory.getInstance().getFormDefIDFromCacheByDefineName(formDefName);
	}

	public String showFormTest(String formDefID, String boDataXML, Map params) {
		
		return ServicesFactory.getInstance().showFormTest(formDefID, boDataXML, params);
	}

	public List getFormParametersTest(String formDefID) {
		
		return ServicesFactory.getInstance().getFormParametersTest(formDefID);
	}

	public String createPageHtml(String contextPath) {
		
		return ServicesFactory.getInstance().createPageHtml(contextPath);
	}

	public String createFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		
		return ServicesFactory.getInstance().createFormHTMLs(formDefName, keyMap, params, contextPath);
	}

	public String createFormHTMLsTest(String formDefID, HashMap keyMap, Map params, String contextPath) {
		
		return ServicesFactory.getInstance().createFormHTMLsTest(formDefID, keyMap, params, contextPath);
	}

	/**
	 * Any exception from the factory is printed and turned into a false result. Callers therefore
	 * cannot tell a failed save from a save that returned false.
	 */
	public boolean saveFormInstTest(String formDefID, String formInstID, String formDefName, String dataXml, Map map) {
		boolean result = false;
		try {
			result = ServicesFactory.getInstance().saveFormInstTest(formDefID, formInstID, formDefName, dataXml, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike saveFormInstTest, this lets exceptions from the factory reach the caller.
	 */
	public boolean saveFormInst(String formDefID, String formInstID, String formDefName, String dataXml, Map map) {
		
		return ServicesFactory.getInstance().saveFormInst(formDefID, formInstID, formDefName, dataXml, map);
	}

	public String getFormBoDataXMLTest(String formDefID) {
		
		return ServicesFactory.getInstance().getFormBoDataXMLTest(formDefID);
	}

	public String outputER(int id) {
		
		return ServicesFactory.getInstance().outputER(id);
	}

	public String outputBO(int id) {
		
		return ServicesFactory.getInstance().outputBO(id);
	}

	public String outputFT(int id) {
		
		return ServicesFactory.getInstance().outputFT(id);
	}

	/**
	 * The BO, ER and FT check methods return the factory's int, but the matching input methods
	 * return nothing. Callers see no result from the import step itself.
	 */
	public int checkBO(String fileStream, String packageID) {
		
		return ServicesFactory.getInstance().checkBO(fileStream, packageID);
	}

	public void inputBO(String fileStream, String packageID) {
		ServicesFactory.getInstance().inputBO(fileStream, packageID);
	}

	public int checkER(String fileStream, String nameSpaceID) {
		
		return ServicesFactory.getInstance().checkER(fileStream, nameSpaceID);
	}

	public void inputER(String fileStream, String nameSpaceID) {
		ServicesFactory.getInstance().inputER(fileStream, nameSpaceID);
	}

	public int checkFT(String fileStream, String packageID) {
		
		return ServicesFactory.getInstance().checkFT(fileStream, packageID);
	}

	public void inputFT(String fileStream, String packageID) {
		ServicesFactory.getInstance().inputFT(fileStream, packageID);
	}

	/**
	 * This overload takes lists to export and forwards to the factory's rdOutputBatch.
	 */
	public String[] outputBatch(List dataSourceList, List erList, List boList, List formTempList, boolean isFormref,
	        boolean flag) {
		
		return ServicesFactory.getInstance().rdOutputBatch(dataSourceList, erList, boList, formTempList, isFormref,
                                                                   flag);
	}

	/**
	 * This overload takes flags plus one list and forwards to the factory's outputBatch. The two
	 * overloads differ only in parameter types.
	 */
	public String[] outputBatch(boolean isVar, boolean isFunction, boolean isWindow, boolean isFormref, List list,
	        boolean flag) {
		
		return ServicesFactory.getInstance().outputBatch(isVar, isFunction, isWindow, isFormref, list,
		        flag);
	}

	/**
	 * Both flags and the input string go to the factory unchanged. This class does no parsing.
	 */
	public String inputBatch(String inputString, boolean flag, boolean override) {
		
		return ServicesFactory.getInstance().inputBatch(inputString, flag, override);
	}
	public String printFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		
		return ServicesFactory.getInstance().printFormHTMLs(formDefName, keyMap, params, contextPath);
	}

}
