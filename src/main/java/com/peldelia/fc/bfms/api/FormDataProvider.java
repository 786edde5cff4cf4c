package com.peldelia.fc.bfms.api;

/**
 * Reads and changes business data XML strings by BoXPath ("order_line[2]_qty").
 */
public class FormDataProvider {

	public static String getDataValueByBoXpath(String dataxml, String boXPath) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static String getDataValueByXMLXpath(String dataxml, String boXPath) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static String[] getDataValueByBoXpathBatch(String dataxml, String[] boXPaths) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static String setDataAttrByBoXpath(String dataxml, String boXPath, String value) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static String deleteNodeByBoXpath(String xml, String xPath) {
		throw new UnsupportedOperationException("not implemented");
	}
}
