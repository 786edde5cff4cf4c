package com.peldelia.fc.bfms.server.api.factory;

/**
 * The form designer's data, as XML built from the stored records.
 */
public class JspDbServicesFactory {

	private static JspDbServicesFactory instance = new JspDbServicesFactory();

	public static JspDbServicesFactory getInstance() {
		return instance;
	}

	public String callGetDataTypeList(String busiPackID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getJSPatterns(String busiPackID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getJSPatternInforAndParam(String patternID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String callGetDicDataByType(String item) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFunList(String javaOrJs, String locale) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String checkRule(String formDefID, String nameSpaceID, String ruleContent, String boDefID, String ruleType, String formDefName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getSysBfmsFormatXML() {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getSysPatternFormatXML() {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getSysCreateKeyXML() {
		throw new UnsupportedOperationException("not implemented");
	}

	public String openFormDef(String formDefID, String nameSpaceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String saveFormDef(String formDefID, String refBoDefID, String defXml, String dataSourceName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormRuleXML(String formDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getWindowList() {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getWindowParams(String windowName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getVarList(String nameSpaceID, String formDefName, String locale) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getDataFunList(String type) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getDataFunParams(String dataFunName, String type) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getBOList(String namespaceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getERList(String namespaceID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getERXML(String erDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getBOXML(String boDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String deleBO(String boDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getRefFormDefName(String boDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String delBOAndDelRefForm(String boDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String saveBO(String boDefID, String boXML, String dbBoXml, String dataSourceName, String erDefID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String saveER(String erDefID, String erState, String boXML, String dbBoXml) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getEntityList(String dataSourceName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFieldXML(String tableName, String dataSourceName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getComboSelectValuesFromSQL(String dataFunUrl, String param) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getComboSelectValuesByParentId(String typeName_child, String id_parent) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getFormDesignerConfigXML() {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getPublishFormByPackidAndCurFormName(String packid, String curformname) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getPublishFormParams(String formdefname) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getPublishFormVars(String formdefname) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getAllForms(String busiPackID) {
		throw new UnsupportedOperationException("not implemented");
	}
}
