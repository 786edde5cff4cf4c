package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.bean.ERFieldInfo;
import com.peldelia.fc.bfms.bean.ERInfo;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Entity (E-R) definitions by name, as ERInfo views of the stored erXml
 * (&lt;er name chName description&gt;&lt;field name chName type length key/&gt;…&lt;/er&gt;). A name
 * names the highest version; deleting removes every version.
 */
public class ERProviderFactory {

	private static final String TABLE = "BFS_ERDEF";

	private static ERProviderFactory instance = new ERProviderFactory();

	public static ERProviderFactory getInstance() {
		return instance;
	}

	/**
	 * Stores a new, unpublished entity in the namespace (erInfo's when nameSpaceId is empty); false
	 * when its name is empty or taken.
	 */
	public boolean createER(String nameSpaceId, ERInfo erInfo) {
		String name = erInfo.getName();
		if (DBHelper.isEmpty(name) || EROperationFactory.getInstance().getInsertCheck(name) > 0) {
			return false;
		}
		Map map = row(name, erInfo);
		map.put("nameSpaceId", DBHelper.isEmpty(nameSpaceId) ? erInfo.getNameSpaceId() : nameSpaceId);
		return EROperationFactory.getInstance().insertER(map, null) > 0;
	}

	/**
	 * Creates, in the system database, the table named as the entity with its fields as columns
	 * (VARCHAR when the type is not set) and its key fields as the primary key; false when there is
	 * no such entity or it has no fields. Names and types must be plain identifiers.
	 */
	public boolean createTableByERName(String erName) {
		Map row = BOProviderFactory.latest(TABLE, erName);
		Map fields = BOProviderFactory.fields(row == null ? null : BOProviderFactory.root((String) row.get("erXml")),
				"field");
		if (fields.isEmpty()) {
			return false;
		}
		StringBuffer columns = new StringBuffer();
		StringBuffer keys = new StringBuffer();
		Iterator it = fields.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			Element f = (Element) e.getValue();
			String column = ident((String) e.getKey());
			String type = BOProviderFactory.get(f, "type");
			int length = BOProviderFactory.length(f);
			columns.append(columns.length() == 0 ? "" : ", ").append(column).append(' ')
					.append(type == null ? "VARCHAR" : ident(type)).append(length > 0 ? "(" + length + ")" : "");
			if ("true".equals(BOProviderFactory.get(f, "key"))) {
				keys.append(keys.length() == 0 ? "" : ", ").append(column);
			}
		}
		if (keys.length() > 0) {
			columns.append(", PRIMARY KEY (").append(keys).append(')');
		}
		DBHelper.update("CREATE TABLE " + ident(erName) + " (" + columns + ")", null);
		return true;
	}

	private static String ident(String name) {
		if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			throw new IllegalArgumentException("BFS:not a plain identifier: " + name);
		}
		return name;
	}

	public boolean deleteERByName(String erName) {
		return DBHelper.update("DELETE FROM " + TABLE + " WHERE name = ?", new Object[] { erName }) > 0;
	}

	public ERInfo getERInfo(String erName) {
		Map row = BOProviderFactory.latest(TABLE, erName);
		if (row == null) {
			return null;
		}
		ERInfo info = new ERInfo();
		info.setName((String) row.get("name"));
		info.setNameSpaceId((String) row.get("nameSpaceId"));
		Element root = BOProviderFactory.root((String) row.get("erXml"));
		if (root != null) {
			info.setChName(BOProviderFactory.get(root, "chName"));
			info.setDescription(BOProviderFactory.get(root, "description"));
		}
		Iterator it = BOProviderFactory.fields(root, "field").values().iterator();
		while (it.hasNext()) {
			Element e = (Element) it.next();
			ERFieldInfo f = new ERFieldInfo();
			f.setName(e.getAttribute("name"));
			f.setChName(BOProviderFactory.get(e, "chName"));
			f.setType(BOProviderFactory.get(e, "type"));
			f.setLength(BOProviderFactory.length(e));
			f.setKey("true".equals(BOProviderFactory.get(e, "key")));
			info.getFieldInfos().add(f);
		}
		return info;
	}

	/**
	 * Replaces the entity's definition by erInfo (a null name or nameSpaceId keeps the stored one);
	 * false when there is no such entity or the new name is taken.
	 */
	public boolean modifyER(String erName, ERInfo erInfo) {
		Map row = BOProviderFactory.latest(TABLE, erName);
		String name = DBHelper.isEmpty(erInfo.getName()) ? erName : erInfo.getName();
		if (row == null || !name.equals(erName) && EROperationFactory.getInstance().getInsertCheck(name) > 0) {
			return false;
		}
		Map map = row(name, erInfo);
		BOProviderFactory.put(map, "nameSpaceId", erInfo.getNameSpaceId());
		return DBHelper.update(TABLE, "id", map, (String) row.get("id")) > 0;
	}

	/**
	 * Sets the chName, type, length and key of the entity's field of that name; false when the
	 * entity or the field is missing.
	 */
	public boolean modifyFieldInfo(String erName, ERFieldInfo fieldInfo) {
		Map row = BOProviderFactory.latest(TABLE, erName);
		Element root = row == null ? null : BOProviderFactory.root((String) row.get("erXml"));
		Element f = (Element) BOProviderFactory.fields(root, "field").get(fieldInfo.getName());
		if (f == null) {
			return false;
		}
		BOProviderFactory.field(f, fieldInfo.getChName(), fieldInfo.getType(), fieldInfo.getLength(), fieldInfo.isKey());
		Map map = new HashMap();
		map.put("erXml", XmlUtil.toXml(root));
		return DBHelper.update(TABLE, "id", map, (String) row.get("id")) > 0;
	}

	/**
	 * The name and erXml columns of an entity record.
	 */
	private static Map row(String name, ERInfo info) {
		Element root = XmlUtil.parse("<er/>").getDocumentElement();
		BOProviderFactory.attr(root, "name", name);
		BOProviderFactory.attr(root, "chName", info.getChName());
		BOProviderFactory.attr(root, "description", info.getDescription());
		List list = info.getFieldInfos();
		for (int i = 0; i < list.size(); i++) {
			ERFieldInfo f = (ERFieldInfo) list.get(i);
			Element e = (Element) root.appendChild(root.getOwnerDocument().createElement("field"));
			if (DBHelper.isEmpty(f.getName())) {
				throw new IllegalArgumentException("BFS:a field of entity " + name + " has no name");
			}
			e.setAttribute("name", f.getName());
			BOProviderFactory.field(e, f.getChName(), f.getType(), f.getLength(), f.isKey());
		}
		Map map = new HashMap();
		map.put("name", name);
		map.put("erXml", XmlUtil.toXml(root));
		return map;
	}
}
