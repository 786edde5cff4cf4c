package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The form catalogue as XML: forms, their sections and data items.
 */
public class FormServiceFactory {

	private static FormServiceFactory instance = new FormServiceFactory();

	public static FormServiceFactory getInstance() {
		return instance;
	}

	/**
	 * The definition of the name (its highest published version, else its highest version) as one
	 * &lt;formDef …/&gt; element with every column; null when there is none.
	 */
	public String getFormDetail(String formDefName) {
		Map row = DBHelper.queryOne("SELECT * FROM BFS_FORMDEF WHERE name = ? ORDER BY status DESC, version DESC",
				new Object[] { formDefName });
		return row == null ? null : XmlUtil.record("formDef", row);
	}

	/**
	 * The tree of the namespaces, entries (type 2) and forms (type 1) of the domain and of the shared
	 * domain "0" (where namespaces are stored), from the top.
	 */
	public String getFormCategoryXml(String domainId) {
		return FormInstOperationFactory.getInstance().getTemplateTreeList("0", domainId + ",0", null);
	}

	/**
	 * &lt;forms&gt; holding a &lt;form …/&gt; per given id, every column but defXml.
	 */
	public String getFormListXml(String[] formDefIDArray) {
		List params = new ArrayList();
		return XmlUtil.records("forms", "form", DBHelper.query("SELECT " + FormTemplateOperationFactory.COLS
				+ " FROM BFS_FORMDEF WHERE " + ids(formDefIDArray, params) + " ORDER BY name, version", params.toArray()));
	}

	public String getFormSectionXml(String[] formDefIDArray) {
		return getFormSectionXml(formDefIDArray, null);
	}

	/**
	 * &lt;forms&gt; holding a &lt;form id name chName&gt; per given id with the &lt;section&gt;
	 * elements of its defXml as they are (only the one named sectionName, when given).
	 */
	public String getFormSectionXml(String[] formDefIDArray, String sectionName) {
		List params = new ArrayList();
		List rows = DBHelper.query("SELECT id, name, chName, defXml FROM BFS_FORMDEF WHERE " + ids(formDefIDArray, params)
				+ " ORDER BY name, version", params.toArray());
		StringBuffer sb = new StringBuffer("<forms>");
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			sb.append("<form id=\"").append(XmlUtil.escape((String) row.get("id"))).append("\" name=\"")
					.append(XmlUtil.escape((String) row.get("name"))).append("\" chName=\"")
					.append(XmlUtil.escape((String) row.get("chName"))).append("\">");
			String defXml = (String) row.get("defXml");
			NodeList sections = DBHelper.isEmpty(defXml) ? null : XmlUtil.parse(defXml).getElementsByTagName("section");
			for (int j = 0; sections != null && j < sections.getLength(); j++) {
				Element section = (Element) sections.item(j);
				if (DBHelper.isEmpty(sectionName) || sectionName.equals(section.getAttribute("name"))) {
					sb.append(XmlUtil.toXml(section));
				}
			}
			sb.append("</form>");
		}
		return sb.append("</forms>").toString();
	}

	private static String ids(String[] formDefIDArray, List params) {
		StringBuffer list = new StringBuffer();
		for (int i = 0; formDefIDArray != null && i < formDefIDArray.length; i++) {
			list.append(i == 0 ? "" : ",").append(formDefIDArray[i]);
		}
		return DBHelper.in("id", formDefIDArray == null || formDefIDArray.length == 0 ? null : list.toString(), params);
	}
}
