package com.peldelia.bfs.client.api.impl.core;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.impl.Bo;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A parsed form definition (BFS_FORMDEF row, its defXml and its BO), cached by id for both
 * engines and the form services until refreshed.
 */
public class FormDef {

	private static Map cache = Collections.synchronizedMap(new HashMap());

	String id;

	String name;

	/**
	 * The boXml of the form's BO (that of boDefId, else the highest version of the one that the
	 * defXml's bo attribute names) and the BO read from it; null when the form has none.
	 */
	String boXml;

	IBo bo;

	/**
	 * The data elements in document order, each a Map of its attributes plus "section" and
	 * "sectionChName" (both "" outside a section).
	 */
	List datas = new ArrayList();

	/**
	 * The names of the subforms a frame lists.
	 */
	List subforms = new ArrayList();

	private FormDef(Map row) {
		id = (String) row.get("id");
		name = (String) row.get("name");
		if (DBHelper.isEmpty((String) row.get("defXml"))) {
			throw new IllegalArgumentException("BFS:form " + name + " has no definition XML");
		}
		Element form = XmlUtil.parse((String) row.get("defXml")).getDocumentElement();
		Map bo = DBHelper.isEmpty((String) row.get("boDefId")) ? null
				: DBHelper.queryOne("SELECT boXml FROM BFS_BODEF WHERE id = ?", new Object[] { row.get("boDefId") });
		if (bo == null) {
			bo = DBHelper.queryOne("SELECT boXml FROM BFS_BODEF WHERE name = ? ORDER BY version DESC", new Object[] { form.getAttribute("bo") });
		}
		if (bo != null && !DBHelper.isEmpty((String) bo.get("boXml"))) {
			boXml = (String) bo.get("boXml");
			this.bo = new Bo(boXml);
		}
		NodeList list = form.getElementsByTagName("*");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			if (e.getTagName().equals("subform")) {
				subforms.add(e.getAttribute("name"));
			} else if (e.getTagName().equals("data")) {
				Map data = XmlUtil.attributes(e);
				Node parent = e.getParentNode();
				boolean section = parent instanceof Element && ((Element) parent).getTagName().equals("section");
				data.put("section", section ? ((Element) parent).getAttribute("name") : "");
				data.put("sectionChName", section ? ((Element) parent).getAttribute("chName") : "");
				datas.add(data);
			}
		}
	}

	public String getId() {
		return id;
	}

	/**
	 * The form's BO; a form without one throws IllegalArgumentException.
	 */
	public IBo bo() {
		if (bo == null) {
			throw new IllegalArgumentException("BFS:form " + name + " has no business object");
		}
		return bo;
	}

	/**
	 * The published form of that name, highest version first.
	 */
	public static FormDef byName(String name) {
		return find("name = ? AND status = '1'", new Object[] { name }, "published form named " + name);
	}

	/**
	 * The form with that id in the test library.
	 */
	public static FormDef test(String id) {
		return find("id = ? AND testDb = '1'", new Object[] { id }, "form with id " + id + " in the test library");
	}

	/**
	 * The highest version of the definitions that the condition keeps; none throws
	 * IllegalArgumentException naming what.
	 */
	static FormDef find(String where, Object[] params, String what) {
		Map row = DBHelper.queryOne("SELECT id FROM BFS_FORMDEF WHERE " + where + " ORDER BY version DESC", params);
		if (row == null) {
			throw new IllegalArgumentException("BFS:no " + what);
		}
		return load((String) row.get("id"));
	}

	/**
	 * The definition of that id, from the cache or read and parsed.
	 */
	static FormDef load(String id) {
		FormDef def = (FormDef) cache.get(id);
		if (def == null) {
			Map row = DBHelper.queryOne("SELECT * FROM BFS_FORMDEF WHERE id = ?", new Object[] { id });
			if (row == null) {
				throw new IllegalArgumentException("BFS:no form definition with id " + id);
			}
			def = new FormDef(row);
			cache.put(id, def);
		}
		return def;
	}

	/**
	 * Drops the cached definitions of those ids; null drops them all.
	 */
	static void refresh(String[] ids) {
		if (ids == null) {
			cache.clear();
		}
		for (int i = 0; ids != null && i < ids.length; i++) {
			cache.remove(ids[i]);
		}
	}
}
