package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The form designer's data, as XML built from the stored records: a root element holding one
 * element per record, its columns as attributes (bos/bo, ers/er, forms/form, funs/fun,
 * windows/window, dataFuns/dataFun, vars/var, patterns/pattern, options/option, entities/entity,
 * fields/field, params/param). Other answers:
 * <ul>
 * <li>getBOXML, getERXML: the stored boXml, erXml itself; openFormDef: one &lt;formDef …/&gt; with
 * every column, defXml included; getFormRuleXML: &lt;rules&gt; holding the defXml's &lt;rule&gt;
 * elements.</li>
 * <li>getWindowParams, getDataFunParams, getJSPatternInforAndParam: the record's element holding a
 * &lt;param name/&gt; per entry of its params column (a list separated by "," or ";").</li>
 * <li>saveBO, saveER, saveFormDef, deleBO, delBOAndDelRefForm: &lt;result success="true|false"
 * id="…" message="…"/&gt;, id the record's (a new one's for a new BO or entity). A refusal (empty
 * or taken name; deleBO while forms use the BO) is success="false" with a message; the refused
 * deleBO and delBOAndDelRefForm hold a &lt;form id name chName version status/&gt; per form
 * that uses (or used) the BO.</li>
 * <li>checkRule: &lt;result valid="true|false" message="…"/&gt;.</li>
 * <li>the four designer documents: the files designer/formats.xml, patterns.xml, keys.xml and
 * config.xml of the class path.</li>
 * </ul>
 * An unknown id or name and XML that does not parse throw IllegalArgumentException. The locale
 * arguments are not read: the records hold one name each.
 */
public class JspDbServicesFactory {

	private static final String BO_COLS = "SELECT id, name, chName, version, type, description, dataSourceName, "
			+ "erDefId, busiPackId, nameSpaceId, domainId FROM BFS_BODEF WHERE ";

	private static JspDbServicesFactory instance = new JspDbServicesFactory();

	public static JspDbServicesFactory getInstance() {
		return instance;
	}

	/**
	 * The BO definitions of the entry.
	 */
	public String callGetDataTypeList(String busiPackID) {
		return list("bos", "bo", BO_COLS + "busiPackId = ? ORDER BY name, version", busiPackID);
	}

	/**
	 * The entry's patterns and the shared ones (those with an empty busiPackId).
	 */
	public String getJSPatterns(String busiPackID) {
		return list("patterns", "pattern", "SELECT * FROM BFS_JSPATTERN WHERE COALESCE(busiPackId, '') = ''"
				+ " OR busiPackId = ? ORDER BY name, id", busiPackID);
	}

	public String getJSPatternInforAndParam(String patternID) {
		return withParams("pattern", one("BFS_JSPATTERN", "id", patternID, null));
	}

	/**
	 * The dictionary items of the type, as options (id, typeName, itemName, parentId).
	 */
	public String callGetDicDataByType(String item) {
		return list("options", "option", "SELECT * FROM BFS_DIC WHERE typeName = ? ORDER BY id", item);
	}

	/**
	 * The functions of that kind (java or js; empty: all).
	 */
	public String getFunList(String javaOrJs, String locale) {
		return XmlUtil.records("funs", "fun", FunsOperationFactory.getInstance().getFunsListWithPage(null, javaOrJs, null,
				null, null, null));
	}

	/**
	 * ruleType "regex": ruleContent must compile as a regular expression. Any other type: an
	 * expression, whose BoXPaths (starting with the BO's name and "_") and propertyFullNames (starting
	 * with a group of the BO and "_") must name properties of the BO: boDefID's, or the form's when
	 * boDefID is empty. String literals and other words (variables, functions) are not checked.
	 * nameSpaceID and formDefName are not read.
	 */
	public String checkRule(String formDefID, String nameSpaceID, String ruleContent, String boDefID, String ruleType, String formDefName) {
		String msg = null;
		if (DBHelper.isEmpty(ruleContent)) {
			msg = "the rule is empty";
		} else if ("regex".equalsIgnoreCase(ruleType)) {
			try {
				Pattern.compile(ruleContent);
			} catch (PatternSyntaxException e) {
				msg = "not a regular expression: " + e.getDescription();
			}
		} else {
			msg = unknownProperties(ruleContent, DBHelper.isEmpty(boDefID) && !DBHelper.isEmpty(formDefID)
					? (String) formDef(formDefID, null).get("boDefId") : boDefID);
		}
		return result("valid", msg == null, null, msg, null);
	}

	/**
	 * The properties that the expression names and the BO lacks, as a message; null when none.
	 */
	private static String unknownProperties(String content, String boDefID) {
		Map bo = DBHelper.isEmpty(boDefID) ? null : FunsOperationFactory.byId("BFS_BODEF", boDefID);
		Element root = bo == null ? null : BOProviderFactory.root((String) bo.get("boXml"));
		if (root == null) {
			return "no business object definition " + (boDefID == null ? "" : boDefID);
		}
		String prefix = root.getAttribute("name") + "_";
		Map props = BOProviderFactory.fields(root, "property");
		Set groups = new HashSet();
		for (Iterator it = props.keySet().iterator(); it.hasNext();) {
			String p = (String) it.next();
			if (p.indexOf('_') > 0) {
				groups.add(p.substring(0, p.indexOf('_')));
			}
		}
		StringBuffer missing = new StringBuffer();
		Matcher m = Pattern.compile("[A-Za-z_][\\w\\[\\]]*").matcher(content.replaceAll("'[^']*'|\"[^\"]*\"", "''"));
		while (m.find()) {
			String t = m.group().replaceAll("\\[\\d*\\]", "");
			if (t.startsWith(prefix)) {
				t = t.substring(prefix.length());
			} else if (t.indexOf('_') <= 0 || !groups.contains(t.substring(0, t.indexOf('_')))) {
				continue;
			}
			if (!props.containsKey(t)) {
				missing.append(missing.length() == 0 ? "" : ", ").append(m.group());
			}
		}
		return missing.length() == 0 ? null : "the business object has no property " + missing;
	}

	/**
	 * designer/formats.xml: the display formats.
	 */
	public String getSysBfmsFormatXML() {
		return resource("formats.xml");
	}

	/**
	 * designer/patterns.xml: the validation patterns (regular expressions).
	 */
	public String getSysPatternFormatXML() {
		return resource("patterns.xml");
	}

	/**
	 * designer/keys.xml: the key rules.
	 */
	public String getSysCreateKeyXML() {
		return resource("keys.xml");
	}

	/**
	 * The definition, when it is in nameSpaceID (any namespace when that is empty).
	 */
	public String openFormDef(String formDefID, String nameSpaceID) {
		return XmlUtil.record("formDef", formDef(formDefID, nameSpaceID));
	}

	/**
	 * Stores defXml and the non-null BO id and data source on the definition and drops it from the
	 * engine's cache.
	 */
	public String saveFormDef(String formDefID, String refBoDefID, String defXml, String dataSourceName) {
		XmlUtil.parse(defXml);
		formDef(formDefID, null);
		Map map = new HashMap();
		map.put("defXml", defXml);
		BOProviderFactory.put(map, "boDefId", refBoDefID);
		BOProviderFactory.put(map, "dataSourceName", dataSourceName);
		DBHelper.update("BFS_FORMDEF", "id", map, formDefID);
		FormEngineImplFactory.getFormEngineInstance().refreshFormCache(new String[] { formDefID });
		return result("success", true, formDefID, null, null);
	}

	public String getFormRuleXML(String formDefID) {
		String xml = (String) formDef(formDefID, null).get("defXml");
		NodeList rules = XmlUtil.parse(DBHelper.isEmpty(xml) ? "<form/>" : xml).getElementsByTagName("rule");
		StringBuffer sb = new StringBuffer("<rules>");
		for (int i = 0; i < rules.getLength(); i++) {
			sb.append(XmlUtil.toXml(rules.item(i)));
		}
		return sb.append("</rules>").toString();
	}

	public String getWindowList() {
		return XmlUtil.records("windows", "window", WindowOperationFactory.getInstance().getWinListWithPage(null, null, null,
				null));
	}

	public String getWindowParams(String windowName) {
		return withParams("window", one("BFS_WINDOW", "windowName", windowName, null));
	}

	/**
	 * The namespace's own variables (no formDefId) and those of the forms named formDefName.
	 */
	public String getVarList(String nameSpaceID, String formDefName, String locale) {
		return vars("IN (SELECT id FROM BFS_FORMDEF WHERE name = ?)", nameSpaceID, formDefName);
	}

	/**
	 * The data functions of the type (empty: all).
	 */
	public String getDataFunList(String type) {
		List params = new ArrayList();
		return XmlUtil.records("dataFuns", "dataFun", DBHelper.query("SELECT * FROM BFS_DATAFUN WHERE 1 = 1"
				+ FunsOperationFactory.filter("type", type, false, params) + " ORDER BY name, id", params.toArray()));
	}

	/**
	 * The data function of that name (and type, when given) with its params.
	 */
	public String getDataFunParams(String dataFunName, String type) {
		return withParams("dataFun", one("BFS_DATAFUN", "name", dataFunName, type));
	}

	public String getBOList(String namespaceID) {
		return list("bos", "bo", BO_COLS + "nameSpaceId = ? ORDER BY name, version", namespaceID);
	}

	public String getERList(String namespaceID) {
		return list("ers", "er", "SELECT id, name, version, type, state, nameSpaceId, domainId FROM BFS_ERDEF"
				+ " WHERE nameSpaceId = ? ORDER BY name, version", namespaceID);
	}

	public String getERXML(String erDefID) {
		Object xml = one("BFS_ERDEF", "id", erDefID, null).get("erXml");
		return xml == null ? "" : xml.toString();
	}

	public String getBOXML(String boDefID) {
		Object xml = one("BFS_BODEF", "id", boDefID, null).get("boXml");
		return xml == null ? "" : xml.toString();
	}

	/**
	 * Deletes the BO record; refused, naming the forms, while forms use it (their boDefId).
	 */
	public String deleBO(String boDefID) {
		List forms = refForms(boDefID);
		if (forms.isEmpty()) {
			return deleteBO(boDefID, "");
		}
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < forms.size(); i++) {
			names.append(i == 0 ? "" : ", ").append(((Map) forms.get(i)).get("name"));
		}
		return result("success", false, boDefID, "the business object is used by the forms " + names, formElements(forms));
	}

	/**
	 * The forms whose boDefId is the BO.
	 */
	public String getRefFormDefName(String boDefID) {
		return "<forms>" + formElements(refForms(boDefID)) + "</forms>";
	}

	/**
	 * Deletes the forms that use the BO (with their links and instances), then the BO.
	 */
	public String delBOAndDelRefForm(String boDefID) {
		List forms = refForms(boDefID);
		String[] ids = new String[forms.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = (String) ((Map) forms.get(i)).get("id");
			FormTemplateOperationFactory.getInstance().deleteTemplateByID(ids[i]);
		}
		FormEngineImplFactory.getFormEngineInstance().refreshFormCache(ids);
		return deleteBO(boDefID, formElements(forms));
	}

	/**
	 * A new BO (version 1, domainId "0", the namespace of the entity erDefID) when boDefID is empty,
	 * else the update of that one; name, chName and description come from the boXML root.
	 */
	public String saveBO(String boDefID, String boXML, String dbBoXml, String dataSourceName, String erDefID) {
		Map map = root(boXML, "boXml");
		BOProviderFactory.put(map, "dbBoXml", dbBoXml);
		BOProviderFactory.put(map, "dataSourceName", dataSourceName);
		BOProviderFactory.put(map, "erDefId", erDefID);
		Map er = DBHelper.isEmpty(boDefID) && !DBHelper.isEmpty(erDefID) ? FunsOperationFactory.byId("BFS_ERDEF", erDefID)
				: null;
		if (er != null) {
			BOProviderFactory.put(map, "nameSpaceId", (String) er.get("nameSpaceId"));
		}
		return store("BFS_BODEF", boDefID, map);
	}

	/**
	 * A new entity (state "0" unless erState says otherwise) when erDefID is empty, else the update
	 * of that one; boXML is its erXml, dbBoXml its dbXml, the name comes from the root.
	 */
	public String saveER(String erDefID, String erState, String boXML, String dbBoXml) {
		Map map = root(boXML, "erXml");
		BOProviderFactory.put(map, "dbXml", dbBoXml);
		if (!DBHelper.isEmpty(erState)) {
			map.put("state", erState);
		}
		return store("BFS_ERDEF", erDefID, map);
	}

	/**
	 * The tables of the data source (the system database when the name is empty).
	 */
	public String getEntityList(String dataSourceName) {
		return meta(dataSourceName, null);
	}

	/**
	 * The columns (name, type, length, nullable) of the table; an unknown table is refused.
	 */
	public String getFieldXML(String tableName, String dataSourceName) {
		if (DBHelper.isEmpty(tableName)) {
			throw new IllegalArgumentException("BFS:no table name");
		}
		return meta(dataSourceName, tableName);
	}

	/**
	 * Runs, on the system database, the SELECT that the dataFunUrl column of the data function
	 * named dataFunUrl holds, with param bound to its "?"; the rows are options. Anything but a
	 * single SELECT is refused.
	 */
	public String getComboSelectValuesFromSQL(String dataFunUrl, String param) {
		Object stored = one("BFS_DATAFUN", "name", dataFunUrl, null).get("dataFunUrl");
		String sql = stored == null ? "" : stored.toString().trim();
		if (!sql.matches("(?is)select\\s.*") || sql.indexOf(';') >= 0) {
			throw new IllegalArgumentException("BFS:data function " + dataFunUrl + " holds no single SELECT");
		}
		return XmlUtil.records("options", "option", DBHelper.query(sql, sql.indexOf('?') < 0 ? null : new Object[] { param }));
	}

	/**
	 * The dictionary items of the child type under the parent item.
	 */
	public String getComboSelectValuesByParentId(String typeName_child, String id_parent) {
		return XmlUtil.records("options", "option", DBHelper.query("SELECT * FROM BFS_DIC WHERE typeName = ? AND parentId = ?"
				+ " ORDER BY id", new Object[] { typeName_child, id_parent }));
	}

	/**
	 * designer/config.xml: the designer's settings.
	 */
	public String getFormDesignerConfigXML() {
		return resource("config.xml");
	}

	/**
	 * The entry's published forms (highest published version per name) but curformname.
	 */
	public String getPublishFormByPackidAndCurFormName(String packid, String curformname) {
		return XmlUtil.records("forms", "form", DBHelper.query("SELECT " + FormTemplateOperationFactory.COLS
				+ " FROM BFS_FORMDEF f WHERE busiPackId = ? AND name <> ? AND status = '1' AND version = (SELECT MAX(version)"
				+ " FROM BFS_FORMDEF g WHERE g.name = f.name AND g.status = '1') ORDER BY name",
				new Object[] { packid, curformname == null ? "" : curformname }));
	}

	/**
	 * The parameter controls (controlType 4) of the published form.
	 */
	public String getPublishFormParams(String formdefname) {
		return XmlUtil.records("params", "param", FormEngineImplFactory.getFormEngineInstance().queryFormElementsByType(
				(String) published(formdefname).get("id"), null, 4));
	}

	/**
	 * The variables of the form (formDefId one of its versions, as getVarList matches it by name) and
	 * the published form's namespace's own (no formDefId).
	 */
	public String getPublishFormVars(String formdefname) {
		return vars("IN (SELECT id FROM BFS_FORMDEF WHERE name = ?)", published(formdefname).get("nameSpaceId"), formdefname);
	}

	/**
	 * Every definition (each version) of the entry.
	 */
	public String getAllForms(String busiPackID) {
		return list("forms", "form", "SELECT " + FormTemplateOperationFactory.COLS
				+ " FROM BFS_FORMDEF WHERE busiPackId = ? ORDER BY name, version", busiPackID);
	}

	private static String list(String root, String element, String sql, String value) {
		return XmlUtil.records(root, element, DBHelper.query(sql, new Object[] { value }));
	}

	private static String vars(String formCondition, Object nameSpaceId, Object form) {
		return XmlUtil.records("vars", "var", DBHelper.query("SELECT * FROM BFS_VAR WHERE (COALESCE(formDefId, '') = ''"
				+ " AND nameSpaceId = ?) OR formDefId " + formCondition + " ORDER BY name, id", new Object[] { nameSpaceId, form }));
	}

	/**
	 * The record of table whose column (a constant of this class) is value, of the type when given;
	 * none throws IllegalArgumentException.
	 */
	private static Map one(String table, String column, String value, String type) {
		List params = new ArrayList();
		params.add(value);
		Map row = DBHelper.queryOne("SELECT * FROM " + table + " WHERE " + column + " = ?"
				+ FunsOperationFactory.filter("type", type, false, params) + " ORDER BY id", params.toArray());
		if (row == null) {
			throw new IllegalArgumentException("BFS:no " + table + " record with " + column + " " + value);
		}
		return row;
	}

	private static Map formDef(String id, String nameSpaceID) {
		List params = new ArrayList();
		params.add(id);
		Map row = DBHelper.queryOne("SELECT * FROM BFS_FORMDEF WHERE id = ?"
				+ FunsOperationFactory.filter("nameSpaceId", nameSpaceID, false, params), params.toArray());
		if (row == null) {
			throw new IllegalArgumentException("BFS:no form definition " + id);
		}
		return row;
	}

	private static Map published(String name) {
		Map row = DBHelper.queryOne("SELECT id, nameSpaceId FROM BFS_FORMDEF WHERE name = ? AND status = '1'"
				+ " ORDER BY version DESC", new Object[] { name });
		if (row == null) {
			throw new IllegalArgumentException("BFS:no published form named " + name);
		}
		return row;
	}

	private static List refForms(String boDefID) {
		return DBHelper.query("SELECT id, name, chName, version, status, busiPackId FROM BFS_FORMDEF WHERE boDefId = ? ORDER BY name, version",
				new Object[] { boDefID });
	}

	private static String formElements(List forms) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < forms.size(); i++) {
			sb.append(XmlUtil.record("form", (Map) forms.get(i)));
		}
		return sb.toString();
	}

	private static String deleteBO(String boDefID, String forms) {
		boolean ok = BOTmpOperationFactory.getInstance().deleteBOByID(boDefID) > 0;
		return result("success", ok, boDefID, ok ? null : "no business object " + boDefID, forms);
	}

	/**
	 * The columns of a definition record from its XML: the xml column, name, and the root's chName
	 * and description when it has them.
	 */
	private static Map root(String xml, String column) {
		Element root = XmlUtil.parse(xml).getDocumentElement();
		Map map = new HashMap();
		map.put(column, xml);
		map.put("name", root.getAttribute("name"));
		BOProviderFactory.put(map, "chName", BOProviderFactory.get(root, "chName"));
		BOProviderFactory.put(map, "description", BOProviderFactory.get(root, "description"));
		return map;
	}

	/**
	 * Inserts (empty id) or updates the BO or entity record; refuses an empty or taken name.
	 */
	private static String store(String table, String id, Map map) {
		String name = (String) map.get("name");
		Map old = DBHelper.isEmpty(id) ? null : one(table, "id", id, null);
		String msg = DBHelper.isEmpty(name) ? "the XML root has no name"
				: (old == null || !name.equals(old.get("name"))) && DBHelper.checkForUniqueness(table, "name", name, "1", null) > 0
						? "the name " + name + " is taken" : null;
		if (msg != null) {
			return result("success", false, id, msg, null);
		}
		if (old == null) {
			id = DBHelper.newId();
			map.put("id", id);
			if ("BFS_BODEF".equals(table)) {
				BOTmpOperationFactory.getInstance().insertBO(map, null);
			} else {
				EROperationFactory.getInstance().insertER(map, null);
			}
		} else {
			int count = DBHelper.update(table, "id", map, id);
			if ("BFS_BODEF".equals(table)) {
				BOTmpOperationFactory.changed(count);
			}
		}
		return result("success", true, id, null, null);
	}

	private static String result(String flag, boolean ok, String id, String message, String body) {
		Map map = new HashMap();
		map.put(flag, String.valueOf(ok));
		BOProviderFactory.put(map, "id", id);
		BOProviderFactory.put(map, "message", message);
		return element("result", map, body);
	}

	/**
	 * The record's element holding a &lt;param name/&gt; per entry of its params column.
	 */
	private static String withParams(String element, Map row) {
		String[] names = (row.get("params") == null ? "" : row.get("params").toString()).split("[,;]");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < names.length; i++) {
			if (names[i].trim().length() > 0) {
				sb.append("<param name=\"").append(XmlUtil.escape(names[i].trim())).append("\"/>");
			}
		}
		return element(element, row, sb.toString());
	}

	private static String element(String name, Map row, String body) {
		String r = XmlUtil.record(name, row);
		return DBHelper.isEmpty(body) ? r : r.substring(0, r.length() - 2) + ">" + body + "</" + name + ">";
	}

	/**
	 * The tables (table null) or the columns of one table of the data source, from JDBC metadata.
	 */
	private static String meta(String dataSourceName, String table) {
		Connection conn = null;
		try {
			conn = connect(dataSourceName);
			DatabaseMetaData md = conn.getMetaData();
			ResultSet rs = table == null ? md.getTables(null, null, "%", new String[] { "TABLE", "BASE TABLE" })
					: md.getColumns(null, null, table.replaceAll("[_%]", Matcher.quoteReplacement(md.getSearchStringEscape()) + "$0"),
							"%");
			List rows = new ArrayList();
			while (rs.next()) {
				Map m = new HashMap();
				if (table == null) {
					m.put("name", rs.getString("TABLE_NAME"));
					m.put("schema", rs.getString("TABLE_SCHEM"));
				} else {
					m.put("name", rs.getString("COLUMN_NAME"));
					m.put("type", rs.getString("TYPE_NAME"));
					m.put("length", rs.getString("COLUMN_SIZE"));
					m.put("nullable", rs.getString("IS_NULLABLE"));
				}
				if (!"INFORMATION_SCHEMA".equalsIgnoreCase(rs.getString("TABLE_SCHEM"))) {
					rows.add(m);
				}
			}
			rs.close();
			if (table != null && rows.isEmpty()) {
				throw new IllegalArgumentException("BFS:no table " + table);
			}
			return table == null ? XmlUtil.records("entities", "entity", rows) : XmlUtil.records("fields", "field", rows);
		} catch (SQLException e) {
			throw new IllegalStateException("BFS:cannot read the tables: " + e.getMessage(), e);
		} finally {
			DBHelper.close(conn);
		}
	}

	/**
	 * The system database when the name is empty, else the data source record of that name.
	 */
	private static Connection connect(String dataSourceName) throws SQLException {
		if (DBHelper.isEmpty(dataSourceName)) {
			return DBHelper.getConnection();
		}
		return DataSourceFactory.connect(one("BFS_DATASOURCE", "name", dataSourceName, null));
	}

	private static String resource(String name) {
		InputStream is = JspDbServicesFactory.class.getClassLoader().getResourceAsStream("designer/" + name);
		if (is == null) {
			throw new IllegalStateException("BFS:designer/" + name + " not found on the class path");
		}
		Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next().trim() : "";
		s.close();
		return text;
	}
}
