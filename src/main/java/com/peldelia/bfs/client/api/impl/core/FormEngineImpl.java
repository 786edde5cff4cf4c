package com.peldelia.bfs.client.api.impl.core;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.impl.BoData;
import com.peldelia.bfs.engine.api.FormEngineException;
import com.peldelia.fc.bfms.api.FormDataProvider;
import com.peldelia.fc.bfms.server.api.BoDataTranUtil;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.IFormEngine;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * The form engine: renders forms from their stored definitions and stores form instances. Forms
 * are found by name among published definitions, the ...Test methods by id in the test library;
 * an unknown form or instance throws IllegalArgumentException. A data element's xpath is a BoXPath
 * ("order_customer"); a parameter control (controlType 4) is named and valued by its name.
 */
public class FormEngineImpl implements IFormEngine {

	public String showForm(String formDefName, IBoData boData, Map params) {
		return render(FormDef.byName(formDefName), xml(boData), params, null, null, null, false);
	}

	public String showFormByInstanceID(String formInstanceID) {
		return show(instance(formInstanceID));
	}

	/**
	 * Stores a new instance (userId and serviceNo from params) and returns the form rendered with its id.
	 */
	public String insertFormInstance(String formDefName, IBoData boData, Map params) {
		FormDef def = FormDef.byName(formDefName);
		String xml = xml(boData);
		return render(def, xml, params, insert(def, xml, params, "0"), null, null, false);
	}

	public boolean deleteFormInstance(String formInstanceID) {
		return DBHelper.update("DELETE FROM BFS_FORMINST WHERE id = ?", new Object[] { formInstanceID }) > 0;
	}

	public IBoData getFormInstanceBoData(String formInstanceID) {
		Map inst = instance(formInstanceID);
		return BoDataTranUtil.translateXmlToBoData(FormDef.load((String) inst.get("formDefId")).bo(), (String) inst.get("dataXml"));
	}

	/**
	 * Inserts (empty formInstID) or updates an instance of the published form with that id.
	 * boDefName, when given, must name the form's BO or the form; the XML's root must be the BO.
	 */
	public boolean saveFormInst(String formDefID, String formInstID, String boDefName, String dataXml, Map requestParammap) throws FormEngineException {
		return save("id = ? AND status = '1'", "0", formDefID, formInstID, boDefName, dataXml, requestParammap);
	}

	public boolean saveFormInstTest(String formDefID, String formInstID, String boDefName, String dataXml, Map requestParammap) throws FormEngineException {
		return save("id = ? AND testDb = '1'", "1", formDefID, formInstID, boDefName, dataXml, requestParammap);
	}

	/**
	 * The frame's own form with frameBoData, then each instance, which must be of a subform the
	 * frame lists, inside one div.
	 */
	public String showFrameTemplate(String frameDefName, List formInstanceIDs, IBoData frameBoData, Map params) {
		FormDef frame = FormDef.byName(frameDefName);
		StringBuffer sb = new StringBuffer("<div class=\"bfs-frame\" name=\"").append(XmlUtil.escape(frame.name)).append("\">");
		sb.append(render(frame, xml(frameBoData), params, null, null, null, false));
		for (int i = 0; formInstanceIDs != null && i < formInstanceIDs.size(); i++) {
			Map inst = instance((String) formInstanceIDs.get(i));
			if (!frame.subforms.contains(inst.get("formDefName"))) {
				throw new IllegalArgumentException("BFS:form instance " + inst.get("id") + " is not of a subform of " + frame.name);
			}
			sb.append(show(inst));
		}
		return sb.append("</div>").toString();
	}

	public List getFrameTemplates() {
		return names("frame", null);
	}

	/**
	 * The names of the published forms of an entry; null or "" lists them all.
	 */
	public List getFormTemplates(String busiPackId) {
		return names("form", busiPackId);
	}

	public List getFrameTemplateSubForms(String frameDefName) {
		return new ArrayList(FormDef.byName(frameDefName).subforms);
	}

	/**
	 * The names of the form's parameter controls.
	 */
	public List getFormParameters(String formDefName) {
		return parameters(FormDef.byName(formDefName));
	}

	public List getFormParametersTest(String formDefID) {
		return parameters(FormDef.test(formDefID));
	}

	public String showFormTest(String formDefID, IBoData boData, Map params) {
		return render(FormDef.test(formDefID), xml(boData), params, null, null, null, false);
	}

	/**
	 * The script tags that load the form scripts under contextPath.
	 */
	public String createPageHtml(String contextPath) {
		String base = XmlUtil.escape(contextPath) + "/bfsconsole/commons/javascripts/";
		return "<script type=\"text/javascript\" src=\"" + base + "bfs_common.js\" charset=\"UTF-8\"></script>\n"
				+ "<script type=\"text/javascript\" src=\"" + base + "bfs_form.js\" charset=\"UTF-8\"></script>\n";
	}

	/**
	 * The page scripts, then the form with its data filled from keyMap (BoXPath to value).
	 */
	public String createFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		return page(FormDef.byName(formDefName), "", keyMap, params, contextPath, null, null, false);
	}

	public String createFormHTMLsTest(String formDefID, HashMap keyMap, Map params, String contextPath) {
		return page(FormDef.test(formDefID), "", keyMap, params, contextPath, null, null, false);
	}

	/**
	 * As createFormHTMLs, with the values shown as text.
	 */
	public String printFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		return page(FormDef.byName(formDefName), "", keyMap, params, contextPath, null, null, true);
	}

	/**
	 * As createFormHTMLs, with elemAcMap the access of each element by its name.
	 */
	public String createFormHTMLsAC(String formDefName, HashMap keyMap, Map params, String contextPath, HashMap elemAcMap) {
		return page(FormDef.byName(formDefName), "", keyMap, params, contextPath, elemAcMap, null, false);
	}

	/**
	 * The form with boData, overlaid by keyMap (which also values the parameter controls), and the
	 * access of each element by its name and by its BoXPath.
	 */
	public String createFormHTMLsByComponentACAndXpathAC(String formDefName, IBoData boData, HashMap keyMap, HashMap elemComponentACMap, HashMap elemXpathACMap, String contextPath) {
		return page(FormDef.byName(formDefName), xml(boData), keyMap, keyMap, contextPath, elemComponentACMap, elemXpathACMap, false);
	}

	/**
	 * The data elements (Maps of their attributes) of that controlType in the definition with that
	 * id (and version, when given).
	 */
	public List queryFormElementsByType(String formDefID, String version, int elemType) {
		FormDef def = DBHelper.isEmpty(version) ? FormDef.find("id = ?", new Object[] { formDefID }, "form with id " + formDefID)
				: FormDef.find("id = ? AND version = ?", new Object[] { formDefID, Integer.valueOf(version.trim()) },
						"form with id " + formDefID + " and version " + version);
		List list = new ArrayList();
		for (int i = 0; i < def.datas.size(); i++) {
			Map data = (Map) def.datas.get(i);
			if (String.valueOf(elemType).equals(data.get("controlType"))) {
				list.add(new HashMap(data));
			}
		}
		return list;
	}

	public void refreshFormCache(String[] formDefIDs) {
		FormDef.refresh(formDefIDs);
	}

	private static String xml(IBoData boData) {
		return boData == null ? "" : BoDataTranUtil.translateBoDataToXml((BoData) boData);
	}

	private static Map instance(String id) {
		Map inst = DBHelper.queryOne("SELECT * FROM BFS_FORMINST WHERE id = ?", new Object[] { id });
		if (inst == null) {
			throw new IllegalArgumentException("BFS:no form instance " + id);
		}
		return inst;
	}

	private static String show(Map inst) {
		return render(FormDef.load((String) inst.get("formDefId")), (String) inst.get("dataXml"), null, (String) inst.get("id"), null, null, false);
	}

	private static String insert(FormDef def, String xml, Map params, String test) {
		String id = DBHelper.newId();
		DBHelper.update("INSERT INTO BFS_FORMINST (id, formDefId, formDefName, dataXml, userId, test, serviceNo) VALUES (?, ?, ?, ?, ?, ?, ?)",
				new Object[] { id, def.id, def.name, xml, params == null ? null : params.get("userId"), test, params == null ? null : params.get("serviceNo") });
		return id;
	}

	private static boolean save(String where, String test, String formDefID, String formInstID, String boDefName, String dataXml, Map map) throws FormEngineException {
		try {
			FormDef def = FormDef.find(where, new Object[] { formDefID }, "usable form with id " + formDefID);
			String bo = def.bo().getName();
			if (!DBHelper.isEmpty(boDefName) && !boDefName.equals(bo) && !boDefName.equals(def.name)) {
				throw new IllegalArgumentException("BFS:form " + def.name + " is not bound to " + boDefName);
			}
			if (!XmlUtil.parse(dataXml).getDocumentElement().getTagName().equals(bo)) {
				throw new IllegalArgumentException("BFS:data XML is not of BO " + bo);
			}
			if (DBHelper.isEmpty(formInstID)) {
				insert(def, dataXml, map, test);
			} else if (DBHelper.update("UPDATE BFS_FORMINST SET dataXml = ?, formDefId = ? WHERE id = ? AND formDefName = ? AND test = ?",
					new Object[] { dataXml, def.id, formInstID, def.name, test }) == 0) {
				throw new IllegalArgumentException("BFS:no instance " + formInstID + " of form " + def.name);
			}
			return true;
		} catch (IllegalArgumentException e) {
			throw new FormEngineException(e.getMessage(), e);
		}
	}

	private static List names(String type, String busiPackId) {
		String sql = "SELECT DISTINCT name FROM BFS_FORMDEF WHERE status = '1' AND COALESCE(type, 'form') = ?";
		List params = new ArrayList();
		params.add(type);
		if (!DBHelper.isEmpty(busiPackId)) {
			sql += " AND busiPackId = ?";
			params.add(busiPackId);
		}
		List rows = DBHelper.query(sql + " ORDER BY name", params.toArray());
		List names = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			names.add(((Map) rows.get(i)).get("name"));
		}
		return names;
	}

	private static List parameters(FormDef def) {
		List names = new ArrayList();
		for (int i = 0; i < def.datas.size(); i++) {
			Map data = (Map) def.datas.get(i);
			if ("4".equals(data.get("controlType"))) {
				names.add(data.get("name"));
			}
		}
		return names;
	}

	private String page(FormDef def, String xml, Map keyMap, Map params, String contextPath, Map componentAc, Map xpathAc, boolean print) {
		Iterator it = keyMap == null || def.bo == null ? new ArrayList().iterator() : keyMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			String key = String.valueOf(e.getKey());
			if (key.startsWith(def.bo.getName() + "_") || key.startsWith(def.bo.getName() + "[")) {
				xml = FormDataProvider.setDataAttrByBoXpath(xml, key, e.getValue() == null ? "" : String.valueOf(e.getValue()));
			}
		}
		return createPageHtml(contextPath) + render(def, xml, params, null, componentAc, xpathAc, print);
	}

	/**
	 * The HTML form: hidden fields for the form name and instance id, then a field per data
	 * element, in a fieldset per section. Access "0" leaves a field out, "1" makes it read-only.
	 */
	private static String render(FormDef def, String xml, Map params, String instId, Map componentAc, Map xpathAc, boolean print) {
		StringBuffer sb = new StringBuffer("<form name=\"").append(XmlUtil.escape(def.name)).append("\" method=\"post\">");
		hidden(sb, "bfs_formName", def.name);
		if (instId != null) {
			hidden(sb, "bfs_formInstId", instId);
		}
		Document doc = DBHelper.isEmpty(xml) ? null : XmlUtil.parse(xml);
		String section = "";
		for (int i = 0; i < def.datas.size(); i++) {
			Map data = (Map) def.datas.get(i);
			String name = (String) data.get("name"), xpath = (String) data.get("xpath"), type = (String) data.get("controlType");
			String ac = String.valueOf(componentAc == null ? null : componentAc.get(name)),
					xac = String.valueOf(xpathAc == null ? null : xpathAc.get(xpath));
			if (ac.equals("0") || xac.equals("0")) {
				continue;
			}
			if (!section.equals(data.get("section"))) {
				sb.append(section.length() > 0 ? "</fieldset>" : "");
				section = (String) data.get("section");
				if (section.length() > 0) {
					sb.append("<fieldset name=\"").append(XmlUtil.escape(section)).append("\"><legend>")
							.append(XmlUtil.escape((String) data.get("sectionChName"))).append("</legend>");
				}
			}
			boolean param = "4".equals(type);
			String field = param ? name : xpath;
			String value = param ? (params == null || params.get(name) == null ? "" : String.valueOf(params.get(name)))
					: DBHelper.isEmpty(xpath) ? "" : FormDataProvider.getDataValueByBoXpath(doc, xpath);
			if ("3".equals(type)) {
				if (!print) {
					hidden(sb, field, value);
				}
				continue;
			}
			String ro = ac.equals("1") || xac.equals("1") ? " readonly=\"readonly\"" : "";
			sb.append("<label>").append(XmlUtil.escape((String) data.get("chName"))).append("</label>");
			if (print) {
				sb.append("<span name=\"").append(XmlUtil.escape(field)).append("\">").append(XmlUtil.escape(value)).append("</span>");
			} else if ("2".equals(type)) {
				sb.append("<textarea name=\"").append(XmlUtil.escape(field)).append('"').append(ro).append('>')
						.append(XmlUtil.escape(value)).append("</textarea>");
			} else {
				sb.append("<input type=\"text\" name=\"").append(XmlUtil.escape(field)).append("\" value=\"")
						.append(XmlUtil.escape(value)).append('"').append(ro).append("/>");
			}
		}
		return sb.append(section.length() > 0 ? "</fieldset>" : "").append("</form>").toString();
	}

	private static void hidden(StringBuffer sb, String name, String value) {
		sb.append("<input type=\"hidden\" name=\"").append(XmlUtil.escape(name)).append("\" value=\"")
				.append(XmlUtil.escape(value)).append("\"/>");
	}
}
