package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Lookups: rows of a business object's table and its fields' names. The BO (BFS_BODEF, by name,
 * highest version) names its entity (erDefId), whose table has the entity's name (in any case).
 */
public class LookUpOperationFactory {

	private static LookUpOperationFactory instance = new LookUpOperationFactory();

	public static LookUpOperationFactory getInstance() {
		return instance;
	}

	/**
	 * The boShowFields columns (null or empty: every column) of the rows whose columns equal the
	 * values of boFilterFields, "field=value" pairs separated by ","; begin is the 0-based offset,
	 * length the most rows (0 or less: all). A field that the table lacks is refused.
	 */
	public Map[] getLookUpDatas(String boName, String[] boShowFields, String boFilterFields, int begin, int length) {
		Map er = DBHelper.queryOne("SELECT name FROM BFS_ERDEF WHERE id = ?", new Object[] { bo(boName).get("erDefId") });
		Map found = er == null ? null : DBHelper.queryOne("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES"
				+ " WHERE TABLE_SCHEMA = CURRENT_SCHEMA AND UPPER(TABLE_NAME) = UPPER(?)", new Object[] { er.get("name") });
		if (found == null) {
			throw new IllegalArgumentException("BFS:no entity table for business object " + boName);
		}
		String table = (String) found.get("TABLE_NAME");
		List columns = new ArrayList();
		if (boShowFields == null || boShowFields.length == 0) {
			columns = DBHelper.getColumns(table);
		} else {
			for (int i = 0; i < boShowFields.length; i++) {
				columns.add(DBHelper.requireColumn(table, boShowFields[i].trim()));
			}
		}
		StringBuffer sql = new StringBuffer("SELECT ");
		StringBuffer order = new StringBuffer(" ORDER BY ");
		for (int i = 0; i < columns.size(); i++) {
			sql.append(i == 0 ? "" : ", ").append(quote((String) columns.get(i)));
			order.append(i == 0 ? "" : ", ").append(quote((String) columns.get(i)));
		}
		sql.append(" FROM ").append(quote(table)).append(" WHERE 1 = 1");
		List params = new ArrayList();
		String[] pairs = boFilterFields == null ? new String[0] : boFilterFields.split(",");
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].trim().length() > 0) {
				int eq = pairs[i].indexOf('=');
				if (eq < 0) {
					throw new IllegalArgumentException("BFS:filter is not field=value: " + pairs[i]);
				}
				sql.append(" AND ").append(quote(DBHelper.requireColumn(table, pairs[i].substring(0, eq).trim()))).append(" = ?");
				params.add(pairs[i].substring(eq + 1).trim());
			}
		}
		List rows = DBHelper.queryPage(sql.append(order).toString(), params.toArray(), String.valueOf(begin),
				length > 0 ? String.valueOf(length) : null);
		return (Map[]) rows.toArray(new Map[rows.size()]);
	}

	/**
	 * The chName of each field (a propertyFullName, matched in any case) in the BO definition's
	 * boXml; the field itself when its property has no chName.
	 */
	public String[] getChNames(String boName, String[] boShowFields) {
		Map bo = bo(boName);
		if (bo.get("boXml") == null) {
			throw new IllegalArgumentException("BFS:business object " + boName + " has no boXml");
		}
		Iterator props = BOProviderFactory.fields(BOProviderFactory.root((String) bo.get("boXml")), "property").entrySet()
				.iterator();
		Map chNames = new HashMap();
		while (props.hasNext()) {
			Map.Entry prop = (Map.Entry) props.next();
			String chName = ((Element) prop.getValue()).getAttribute("chName");
			if (chName.length() > 0) {
				chNames.put(((String) prop.getKey()).toLowerCase(), chName);
			}
		}
		String[] result = new String[boShowFields == null ? 0 : boShowFields.length];
		for (int i = 0; i < result.length; i++) {
			String chName = (String) chNames.get(boShowFields[i].toLowerCase());
			result[i] = chName == null ? boShowFields[i] : chName;
		}
		return result;
	}

	/**
	 * The business object's definition of the highest version; an unknown name is refused.
	 */
	private static Map bo(String boName) {
		Map bo = BOProviderFactory.latest("BFS_BODEF", boName);
		if (bo == null) {
			throw new IllegalArgumentException("BFS:no business object " + boName);
		}
		return bo;
	}

	private static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
