package com.peldelia.fc.bfms.api;

import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and changes business data XML strings by BoXPath ("order_line[2]_qty"): the root
 * element's name, the group names, then the attribute, joined by "_"; a step may carry a 1-based
 * row index, a step without one takes every row.
 */
public class FormDataProvider {

	/**
	 * The attribute of the first matching element; "" when nothing matches.
	 */
	public static String getDataValueByBoXpath(String dataxml, String boXPath) {
		return getDataValueByBoXpath(DBHelper.isEmpty(dataxml) ? null : XmlUtil.parse(dataxml), boXPath);
	}

	/**
	 * The same on data already parsed (null: no data), for callers that read many paths.
	 */
	public static String getDataValueByBoXpath(Document doc, String boXPath) {
		String[] steps = steps(boXPath);
		List found = doc == null ? new ArrayList() : match(doc, steps, steps.length - 1, false);
		return found.isEmpty() ? "" : ((Element) found.get(0)).getAttribute(steps[steps.length - 1]);
	}

	/**
	 * The attribute of every matching row, joined with ",".
	 */
	public static String getDataValueByXMLXpath(String dataxml, String boXPath) {
		String[] steps = steps(boXPath);
		List found = DBHelper.isEmpty(dataxml) ? new ArrayList() : match(XmlUtil.parse(dataxml), steps, steps.length - 1, false);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < found.size(); i++) {
			sb.append(i > 0 ? "," : "").append(((Element) found.get(i)).getAttribute(steps[steps.length - 1]));
		}
		return sb.toString();
	}

	public static String[] getDataValueByBoXpathBatch(String dataxml, String[] boXPaths) {
		Document doc = DBHelper.isEmpty(dataxml) ? null : XmlUtil.parse(dataxml);
		String[] values = new String[boXPaths.length];
		for (int i = 0; i < boXPaths.length; i++) {
			values[i] = getDataValueByBoXpath(doc, boXPaths[i]);
		}
		return values;
	}

	/**
	 * Sets the attribute of the first match, making missing elements (and the root for empty XML);
	 * returns the new XML. A path that does not start at the root throws IllegalArgumentException.
	 */
	public static String setDataAttrByBoXpath(String dataxml, String boXPath, String value) {
		String[] steps = steps(boXPath);
		Document doc = XmlUtil.parse(DBHelper.isEmpty(dataxml) ? "<" + name(steps[0]) + "/>" : dataxml);
		List found = match(doc, steps, steps.length - 1, true);
		if (found.isEmpty()) {
			throw new IllegalArgumentException("BFS:BoXPath " + boXPath + " does not name an attribute below the root "
					+ doc.getDocumentElement().getTagName());
		}
		((Element) found.get(0)).setAttribute(steps[steps.length - 1], value == null ? "" : value);
		return XmlUtil.toXml(doc);
	}

	/**
	 * Removes the elements that the path names (every row, or the indexed one); the root stays.
	 */
	public static String deleteNodeByBoXpath(String xml, String xPath) {
		Document doc = XmlUtil.parse(xml);
		String[] steps = steps(xPath);
		List found = match(doc, steps, steps.length, false);
		for (int i = 0; i < found.size(); i++) {
			Element e = (Element) found.get(i);
			if (e != doc.getDocumentElement()) {
				e.getParentNode().removeChild(e);
			}
		}
		return XmlUtil.toXml(doc);
	}

	private static String[] steps(String boXPath) {
		if (DBHelper.isEmpty(boXPath)) {
			throw new IllegalArgumentException("BFS:empty BoXPath");
		}
		return boXPath.split("_");
	}

	private static String name(String step) {
		int i = step.indexOf('[');
		return i < 0 ? step : step.substring(0, i);
	}

	/**
	 * The elements that the first count steps match. With make, only the first match is followed
	 * and missing rows are appended up to the step's index.
	 */
	private static List match(Document doc, String[] steps, int count, boolean make) {
		List found = new ArrayList();
		Element root = doc.getDocumentElement();
		if (count < 1 || !root.getTagName().equals(name(steps[0]))) {
			return found;
		}
		found.add(root);
		for (int s = 1; s < count; s++) {
			String name = name(steps[s]);
			int index = name.length() == steps[s].length() ? 0
					: Integer.parseInt(steps[s].substring(name.length() + 1, steps[s].indexOf(']')).trim());
			List next = new ArrayList();
			for (int p = 0; p < (make ? 1 : found.size()); p++) {
				Element parent = (Element) found.get(p);
				List rows = new ArrayList();
				for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element && n.getNodeName().equals(name)) {
						rows.add(n);
					}
				}
				while (make && rows.size() < Math.max(index, 1)) {
					rows.add(parent.appendChild(doc.createElement(name)));
				}
				if (index == 0) {
					next.addAll(rows);
				} else if (index <= rows.size()) {
					next.add(rows.get(index - 1));
				}
			}
			found = next;
		}
		return found;
	}
}
