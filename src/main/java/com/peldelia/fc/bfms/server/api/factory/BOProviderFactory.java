package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.bean.BOFieldInfo;
import com.peldelia.fc.bfms.bean.BOInfo;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Business object definitions by name, as BOInfo views of the stored boXml. A name names the
 * highest version; deleting removes every version. BOInfo.nameSpaceId is the nameSpaceId column.
 */
public class BOProviderFactory {

	private static final String TABLE = "BFS_BODEF";

	private static BOProviderFactory instance = new BOProviderFactory();

	public static BOProviderFactory getInstance() {
		return instance;
	}

	/**
	 * Stores a new BO; false when its name is empty or taken.
	 */
	public boolean createBO(BOInfo boInfo) {
		String name = boInfo.getName();
		if (DBHelper.isEmpty(name) || BOTmpOperationFactory.getInstance().getInsertCheck(name) > 0) {
			return false;
		}
		return BOTmpOperationFactory.insert(TABLE, row(name, boInfo)) > 0;
	}

	public boolean deleteBOByName(String boName) {
		return BOTmpOperationFactory.changed(DBHelper.update("DELETE FROM " + TABLE + " WHERE name = ?", new Object[] { boName })) > 0;
	}

	public BOInfo getBOInfo(String boName) {
		Map row = latest(TABLE, boName);
		if (row == null) {
			return null;
		}
		BOInfo info = new BOInfo();
		info.setName((String) row.get("name"));
		info.setChName((String) row.get("chName"));
		info.setDescription((String) row.get("description"));
		info.setNameSpaceId((String) row.get("nameSpaceId"));
		Iterator it = fields(root((String) row.get("boXml")), "property").entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			Element p = (Element) e.getValue();
			BOFieldInfo f = new BOFieldInfo();
			f.setName((String) e.getKey());
			f.setChName(get(p, "chName"));
			f.setType(get(p, "type"));
			f.setLength(length(p));
			f.setKey("true".equals(get(p, "key")));
			info.getFieldInfos().add(f);
		}
		return info;
	}

	/**
	 * Replaces the BO's definition by boInfo (a null name, chName, description or nameSpaceId keeps
	 * the stored one); false when there is no such BO or the new name is taken.
	 */
	public boolean modifyBO(String boName, BOInfo boInfo) {
		Map row = latest(TABLE, boName);
		String name = DBHelper.isEmpty(boInfo.getName()) ? boName : boInfo.getName();
		if (row == null || !name.equals(boName) && BOTmpOperationFactory.getInstance().getInsertCheck(name) > 0) {
			return false;
		}
		return BOTmpOperationFactory.changed(DBHelper.update(TABLE, "id", row(name, boInfo), (String) row.get("id"))) > 0;
	}

	/**
	 * Sets the chName, type, length and key of the property whose propertyFullName is the field's
	 * name; false when the BO or the property is missing.
	 */
	public boolean modifyFieldInfo(String boName, BOFieldInfo fieldInfo) {
		Map row = latest(TABLE, boName);
		if (row == null) {
			return false;
		}
		Map fields = fields(root((String) row.get("boXml")), "property");
		Element p = (Element) fields.get(fieldInfo.getName());
		if (p == null) {
			return false;
		}
		field(p, fieldInfo.getChName(), fieldInfo.getType(), fieldInfo.getLength(), fieldInfo.isKey());
		Map map = new HashMap();
		map.put("boXml", XmlUtil.toXml(p.getOwnerDocument().getDocumentElement()));
		return BOTmpOperationFactory.changed(DBHelper.update(TABLE, "id", map, (String) row.get("id"))) > 0;
	}

	/**
	 * The columns of a BO record: name, the non-null chName, description, nameSpaceId, and the boXml
	 * (each field a property inside the groups that the "_" parts of its name give).
	 */
	private static Map row(String name, BOInfo info) {
		Element root = XmlUtil.parse("<bo/>").getDocumentElement();
		attr(root, "name", name);
		attr(root, "chName", info.getChName());
		List list = info.getFieldInfos();
		for (int i = 0; i < list.size(); i++) {
			BOFieldInfo f = (BOFieldInfo) list.get(i);
			if (DBHelper.isEmpty(f.getName())) {
				throw new IllegalArgumentException("BFS:a field of BO " + name + " has no name");
			}
			String[] parts = f.getName().split("_");
			Element parent = root;
			for (int j = 0; j < parts.length - 1; j++) {
				parent = group(parent, parts[j]);
			}
			Element p = (Element) parent.appendChild(root.getOwnerDocument().createElement("property"));
			p.setAttribute("name", parts[parts.length - 1]);
			field(p, f.getChName(), f.getType(), f.getLength(), f.isKey());
		}
		Map map = new HashMap();
		map.put("name", name);
		map.put("boXml", XmlUtil.toXml(root));
		put(map, "chName", info.getChName());
		put(map, "description", info.getDescription());
		put(map, "nameSpaceId", info.getNameSpaceId());
		return map;
	}

	private static Element group(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "group".equals(n.getNodeName()) && name.equals(((Element) n).getAttribute("name"))) {
				return (Element) n;
			}
		}
		Element g = (Element) parent.appendChild(parent.getOwnerDocument().createElement("group"));
		g.setAttribute("name", name);
		return g;
	}

	/**
	 * The highest version of the named record of table, or null.
	 */
	static Map latest(String table, String name) {
		List rows = DBHelper.queryPage("SELECT * FROM " + table + " WHERE name = ? ORDER BY version DESC", new Object[] {
				name }, "0", "1");
		return rows.isEmpty() ? null : (Map) rows.get(0);
	}

	/**
	 * The leaf elements (tag) of a definition by full name: the names of the groups above and their
	 * own, joined by "_".
	 */
	static Map fields(Element root, String tag) {
		Map fields = new LinkedHashMap();
		if (root != null) {
			walk(root, "", tag, fields);
		}
		return fields;
	}

	/**
	 * The root element of a stored definition, or null when there is none.
	 */
	static Element root(String xml) {
		return DBHelper.isEmpty(xml) ? null : XmlUtil.parse(xml).getDocumentElement();
	}

	private static void walk(Element parent, String prefix, String tag, Map fields) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element e = (Element) n;
				if (tag.equals(e.getNodeName())) {
					fields.put(prefix + e.getAttribute("name"), e);
				} else if ("group".equals(e.getNodeName())) {
					walk(e, prefix + e.getAttribute("name") + "_", tag, fields);
				}
			}
		}
	}

	/**
	 * Sets a field's attributes; those not set (null, empty, length 0, not a key) are left out.
	 */
	static void field(Element e, String chName, String type, int length, boolean key) {
		attr(e, "chName", chName);
		attr(e, "type", type);
		attr(e, "length", length > 0 ? String.valueOf(length) : null);
		attr(e, "key", key ? "true" : null);
	}

	static void attr(Element e, String name, String value) {
		if (DBHelper.isEmpty(value)) {
			e.removeAttribute(name);
		} else {
			e.setAttribute(name, value);
		}
	}

	static String get(Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	static int length(Element e) {
		return e.hasAttribute("length") ? Integer.parseInt(e.getAttribute("length").trim()) : 0;
	}

	static void put(Map map, String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
	}
}
