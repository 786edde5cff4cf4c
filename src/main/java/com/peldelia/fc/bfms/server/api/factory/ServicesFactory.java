package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.client.api.impl.core.FormDataEngineImpl;
import com.peldelia.bfs.client.api.impl.core.FormDef;
import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;
import com.peldelia.bfs.engine.api.FormEngineException;
import com.peldelia.fc.bfms.server.api.BoDataTranUtil;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.IFormEngine;
import com.peldelia.fc.bfms.server.api.XmlUtil;
import com.peldelia.fc.bfms.xmlconfig.XMLConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Form services with business data as XML strings: rendering and saving through the form engine,
 * export and import of definitions, export files and file download.
 * <p>
 * Export document: &lt;bfs&gt; holding one element per record, named after its kind (bo, er, form,
 * var, function, window, dataSource, busiPack), its columns as attributes. Link columns (boDefId,
 * erDefId, formDefId, ...) are kept as exported; inputBO, inputER and inputFT place the record in
 * the given entry (and its namespace) or namespace under a new id.
 * <ul>
 * <li>outputBatch: the listed entries (busiPack), their forms, then the BOs the forms refer to
 * (isFormref), their variables (isVar: formDefId or a var link), the functions they link (isFunction)
 * and every window (isWindow; windows belong to no entry); one document per kind, in that order,
 * only the kinds asked for. rdOutputBatch: {dataSource, er, bo, form} of the listed ids, bo with the
 * BOs the listed forms refer to when isFormref.</li>
 * <li>flag of the outputs: rdOutputBatch exports every version of the listed ERs', BOs' and forms'
 * names (false: the listed records); outputBatch every form of the entries (false: the highest
 * version of each name).</li>
 * <li>inputBatch: a record is "the same" as a stored one of its kind with the same name (funChName,
 * windowName for functions and windows) and, for BO, ER and form, the same version. Override sets the
 * document's columns on those records (ids kept); else they are skipped. flag: an added record keeps
 * its exported id when no record of its kind holds it (links between records moved together survive);
 * false gives it a new id. Returns "added A, replaced R, skipped S".</li>
 * </ul>
 * Files: outputForm writes one document with one form per definition into exportPath/currentTime
 * (bfs-config.xml global/export/exportPath, default "bfs-export"). A file path is used as given.
 * inputForm, the added and renamed forms of inputFormBatch and copyNewVersion write a new definition,
 * unpublished and in neither library, with currentTime as its versionDesc and its entry kept only
 * when it lies in the target namespace. checkForm answers the form's
 * name, or an error text beginning "BFS:". Batch rule for a name that stands (in the domains of
 * resultString): "0" skip, "1" replace (the file's columns overwrite its highest version in place),
 * "2" rename (name_1, name_2, ... the first free); priEn and priCh are put before the name and chName.
 */
public class ServicesFactory {

	/** The export document's kinds: element, table, name column. */
	private static final String[][] KINDS = { { "bo", "BFS_BODEF", "name" }, { "er", "BFS_ERDEF", "name" },
			{ "form", "BFS_FORMDEF", "name" }, { "var", "BFS_VAR", "name" }, { "function", "BFS_FUNCTION", "funChName" },
			{ "window", "BFS_WINDOW", "windowName" }, { "dataSource", "BFS_DATASOURCE", "name" },
			{ "busiPack", "BFS_BUSIPACK", "name" } };

	/** Kinds whose records carry versions. */
	private static final String VERSIONED = ",bo,er,form,";

	/** The columns a replacing form file leaves as they stand. */
	private static final String[] KEPT = { "id", "name", "version", "status", "testDb", "runtimeLib", "busiPackId", "nameSpaceId", "domainId" };

	private static ServicesFactory instance = new ServicesFactory();

	public static ServicesFactory getInstance() {
		return instance;
	}

	/**
	 * Copies the definition, with its links, as the next version of newFormDefName; 0 when the source
	 * is missing or the name empty.
	 */
	public int copyNewVersion(String oldFormID, String newFormDefName, String newFormChName, String newNameSpaceID, String currentTime) {
		Map src = FunsOperationFactory.byId("BFS_FORMDEF", oldFormID);
		if (src == null || DBHelper.isEmpty(newFormDefName)) {
			return 0;
		}
		return addForm(src, newFormDefName.trim(), newFormChName, null, newNameSpaceID, currentTime, oldFormID);
	}

	/**
	 * Imports every usable file of the folder by the rule; returns the definitions written.
	 */
	public int inputFormBatch(String filePath, String currentTime, String nameSpaceID, String ImportTemplateNameEqual, String ImportTemplatePriEn, String ImportTemplatePriCh, String resultString) {
		List plan = plan(filePath, ImportTemplateNameEqual, ImportTemplatePriEn, ImportTemplatePriCh, resultString);
		int n = 0;
		for (int i = 0; i < plan.size(); i++) {
			Map step = (Map) plan.get(i);
			Map row = (Map) step.get("row");
			if (row == null || "skip".equals(step.get("action"))) {
				continue;
			}
			if ("replace".equals(step.get("action"))) {
				for (int j = 0; j < KEPT.length; j++) {
					row.remove(KEPT[j]);
				}
				row.put("chName", step.get("chName"));
				row.put("versionDesc", currentTime);
				n += DBHelper.update("BFS_FORMDEF", "id", row, (String) step.get("id"));
				engine().refreshFormCache(new String[] { (String) step.get("id") });
			} else {
				n += addForm(row, (String) step.get("name"), (String) step.get("chName"), null, nameSpaceID, currentTime, null);
			}
		}
		return n;
	}

	/**
	 * Imports the file's form under that name, chName and version (each empty: the file's, the
	 * next version); 0 when that name and version stand.
	 */
	public int inputForm(String filePath, String currentTime, String nameSpaceID, String formDefName, String formChName, String formVersion, String resultString) {
		Map row = readForm(new File(filePath));
		String name = DBHelper.isEmpty(formDefName) ? (String) row.get("name") : formDefName.trim();
		Integer version = DBHelper.isEmpty(formVersion) ? null : Integer.valueOf(formVersion.trim());
		List params = new ArrayList();
		params.add(name);
		params.add(version);
		if (version != null && DBHelper.queryInt("SELECT COUNT(*) FROM BFS_FORMDEF WHERE name = ? AND version = ? AND "
				+ DBHelper.in("domainId", resultString, params), params.toArray()) > 0) {
			return 0;
		}
		return addForm(row, name, formChName, version, nameSpaceID, currentTime, null);
	}

	/**
	 * One line per file of the folder: "file: add|skip|replace|rename NAME", or "file: " and why
	 * it is not usable. currentTime is not needed for a check.
	 */
	public String checkFormBatch(String filePath, String currentTime, String ImportTemplateNameEqual, String ImportTemplatePriEn, String ImportTemplatePriCh, String resultString) throws Exception {
		List plan = plan(filePath, ImportTemplateNameEqual, ImportTemplatePriEn, ImportTemplatePriCh, resultString);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < plan.size(); i++) {
			Map step = (Map) plan.get(i);
			sb.append(i == 0 ? "" : "\n").append(step.get("file")).append(": ")
					.append(step.get("row") == null ? step.get("error") : step.get("action") + " " + step.get("name"));
		}
		return sb.toString();
	}

	public String checkForm(String filePath) {
		try {
			return (String) readForm(new File(filePath)).get("name");
		} catch (IllegalArgumentException e) {
			return e.getMessage();
		}
	}

	/**
	 * Writes NAME_ID.xml per definition id of al into exportPath/currentTime; unknown ids are
	 * passed over. Returns the files written.
	 */
	public int outputForm(ArrayList al, String currentTime) {
		File dir = folder(currentTime);
		int n = 0;
		for (int i = 0; al != null && i < al.size(); i++) {
			Map row = FunsOperationFactory.byId("BFS_FORMDEF", String.valueOf(al.get(i)));
			if (row == null) {
				continue;
			}
			dir.mkdirs();
			File file = new File(dir, (row.get("name") + "_" + row.get("id")).replaceAll("[^\\w.-]", "_") + ".xml");
			try {
				Files.write(file.toPath(), XmlUtil.records("bfs", "form", Collections.singletonList(row)).getBytes("UTF-8"));
			} catch (IOException e) {
				throw new IllegalStateException("BFS:cannot write " + file + ": " + e.getMessage(), e);
			}
			n++;
		}
		return n;
	}

	/**
	 * The id of the published definition the engine uses for that name (highest version).
	 */
	public String getFormDefIDFromCache(String formDefName) {
		return FormDef.byName(formDefName).getId();
	}

	public List getSubForms(String frameDefName) {
		return engine().getFrameTemplateSubForms(frameDefName);
	}

	public List getFormParams(String formDefName) {
		return engine().getFormParameters(formDefName);
	}

	/**
	 * The data XML skeleton of the form's BO: every property empty, one row per group.
	 */
	public String getFormBoDataXML(String formDefName) {
		return FormEngineImplFactory.getFormDataEngineInstance().getBoDefine(formDefName);
	}

	/**
	 * Stores a new instance with serviceNo (and params' userId) and returns the form rendered with
	 * its id.
	 */
	public String insertFormInstance(String serviceNo, String formDefName, String boDataXml, Map params) {
		Map p = params == null ? new HashMap() : new HashMap(params);
		p.put("serviceNo", serviceNo);
		return engine().insertFormInstance(formDefName, data(formDefName, boDataXml), p);
	}

	public String showForm(String formDefName, String boDataXML, Map params) {
		return engine().showForm(formDefName, data(formDefName, boDataXML), params);
	}

	public String showFrameTemplate(String frameDefName, List formInstanceIDs, String frameBoDataXML, Map params) {
		return engine().showFrameTemplate(frameDefName, formInstanceIDs, data(frameDefName, frameBoDataXML), params);
	}

	public String showFormByInstanceID(String formInstanceID) {
		return engine().showFormByInstanceID(formInstanceID);
	}

	/**
	 * The variables of the form definition (BFS_VAR rows whose formDefId it is).
	 */
	public List getVarFileds(String formDefID) {
		return DBHelper.query("SELECT * FROM BFS_VAR WHERE formDefId = ? ORDER BY id", new Object[] { formDefID });
	}

	/**
	 * The value of column fieldName of table tableName in the record whose primary key is busikey:
	 * binary as stored, text as UTF-8, null as no bytes (dataType is not needed). The table must be a table of the current
	 * schema with a one-column primary key.
	 */
	public byte[] uploadFile(Map map) {
		String[] t = table((String) map.get("tableName"));
		String column = DBHelper.requireColumn(t[0], (String) map.get("fieldName"));
		Map row = DBHelper.queryOne("SELECT " + column + " FROM " + t[0] + " WHERE " + t[1] + " = ?", new Object[] { map.get("busikey") });
		if (row == null) {
			throw new IllegalArgumentException("BFS:no record " + map.get("busikey") + " in " + t[0]);
		}
		Object v = row.values().iterator().next();
		try {
			return v == null ? new byte[0] : v instanceof byte[] ? (byte[]) v : v.toString().getBytes("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getFormDefIDFromCacheByDefineName(String formDefName) {
		return getFormDefIDFromCache(formDefName);
	}

	public String showFormTest(String formDefID, String boDataXML, Map params) {
		IBoData data = DBHelper.isEmpty(boDataXML) ? null : BoDataTranUtil.translateXmlToBoData(FormDef.test(formDefID).bo(), boDataXML);
		return engine().showFormTest(formDefID, data, params);
	}

	public List getFormParametersTest(String formDefID) {
		return engine().getFormParametersTest(formDefID);
	}

	public String createPageHtml(String contextPath) {
		return engine().createPageHtml(contextPath);
	}

	public String createFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		return engine().createFormHTMLs(formDefName, keyMap, params, contextPath);
	}

	public String createFormHTMLsTest(String formDefID, HashMap keyMap, Map params, String contextPath) {
		return engine().createFormHTMLsTest(formDefID, keyMap, params, contextPath);
	}

	/**
	 * The engine's saveFormInst; its FormEngineException becomes IllegalArgumentException.
	 */
	public boolean saveFormInstTest(String formDefID, String formInstID, String formDefName, String dataXml, Map map) {
		try {
			return engine().saveFormInstTest(formDefID, formInstID, formDefName, dataXml, map);
		} catch (FormEngineException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public boolean saveFormInst(String formDefID, String formInstID, String formDefName, String dataXml, Map map) {
		try {
			return engine().saveFormInst(formDefID, formInstID, formDefName, dataXml, map);
		} catch (FormEngineException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public String getFormBoDataXMLTest(String formDefID) {
		return FormDataEngineImpl.define(FormDef.test(formDefID).bo());
	}

	public String outputER(int id) {
		return output("er", id);
	}

	public String outputBO(int id) {
		return output("bo", id);
	}

	public String outputFT(int id) {
		return output("form", id);
	}

	/**
	 * How many BOs of the document's BO name stand in the entry.
	 */
	public int checkBO(String fileStream, String packageID) {
		return check(fileStream, "bo", "busiPackId", packageID);
	}

	public void inputBO(String fileStream, String packageID) {
		input(fileStream, "bo", "busiPackId", packageID);
	}

	/**
	 * How many entities of the document's entity name stand in the namespace.
	 */
	public int checkER(String fileStream, String nameSpaceID) {
		return check(fileStream, "er", "nameSpaceId", nameSpaceID);
	}

	public void inputER(String fileStream, String nameSpaceID) {
		input(fileStream, "er", "nameSpaceId", nameSpaceID);
	}

	public int checkFT(String fileStream, String packageID) {
		return check(fileStream, "form", "busiPackId", packageID);
	}

	public void inputFT(String fileStream, String packageID) {
		input(fileStream, "form", "busiPackId", packageID);
	}

	public String[] rdOutputBatch(List dataSourceList, List erList, List boList, List formTempList, boolean isFormref, boolean flag) {
		List p = new ArrayList();
		String bo = DBHelper.in("id", join(boList), p);
		if (isFormref) {
			bo = "(" + bo + " OR id IN (SELECT boDefId FROM BFS_FORMDEF WHERE " + DBHelper.in("id", join(formTempList), p) + "))";
		}
		return new String[] { doc("dataSource", "id", dataSourceList, false), doc("er", "id", erList, flag),
				export("bo", bo, p, flag), doc("form", "id", formTempList, flag) };
	}

	public String[] outputBatch(boolean isVar, boolean isFunction, boolean isWindow, boolean isFormref, List list, boolean flag) {
		List p = new ArrayList();
		String cond = DBHelper.in("busiPackId", join(list), p)
				+ (flag ? "" : " AND t.version = (SELECT MAX(g.version) FROM BFS_FORMDEF g WHERE g.name = t.name)");
		List forms = DBHelper.query("SELECT * FROM BFS_FORMDEF t WHERE " + cond + " ORDER BY id", p.toArray());
		List ids = new ArrayList(), bos = new ArrayList();
		for (int i = 0; i < forms.size(); i++) {
			ids.add(((Map) forms.get(i)).get("id"));
			bos.add(((Map) forms.get(i)).get("boDefId"));
		}
		List docs = new ArrayList();
		docs.add(doc("busiPack", "id", list, false));
		docs.add(XmlUtil.records("bfs", "form", forms));
		if (isFormref) {
			docs.add(doc("bo", "id", bos, false));
		}
		if (isVar) {
			p = new ArrayList();
			docs.add(export("var", DBHelper.in("formDefId", join(ids), p) + " OR " + refs("var", ids, p), p, false));
		}
		if (isFunction) {
			p = new ArrayList();
			docs.add(export("function", refs("fun", ids, p), p, false));
		}
		if (isWindow) {
			docs.add(export("window", "1 = 1", new ArrayList(), false));
		}
		return (String[]) docs.toArray(new String[docs.size()]);
	}

	public String inputBatch(String inputString, boolean flag, boolean override) {
		List elements = new ArrayList();
		for (Node n = root(inputString).getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				kind(n.getNodeName());
				elements.add(n);
			}
		}
		int added = 0, replaced = 0, skipped = 0;
		for (int i = 0; i < elements.size(); i++) {
			Element e = (Element) elements.get(i);
			String[] k = kind(e.getTagName());
			Map row = XmlUtil.attributes(e);
			String id = (String) row.remove("id");
			List p = new ArrayList();
			p.add(row.get(k[2]));
			String where = k[2] + " = ?";
			if (VERSIONED.indexOf("," + k[0] + ",") >= 0) {
				where += " AND COALESCE(version, 0) = ?";
				p.add(row.get("version") == null ? "0" : row.get("version"));
			}
			List same = DBHelper.query("SELECT id FROM " + k[1] + " WHERE " + where, p.toArray());
			if (same.isEmpty()) {
				if (flag && FunsOperationFactory.byId(k[1], id) == null) {
					row.put("id", id);
					DBHelper.keepId(id);
				}
				added += DBHelper.insert(k[1], "id", row);
			} else if (override) {
				for (int j = 0; j < same.size(); j++) {
					DBHelper.update(k[1], "id", row, (String) ((Map) same.get(j)).get("id"));
				}
				replaced++;
			} else {
				skipped++;
			}
		}
		if (replaced > 0) {
			engine().refreshFormCache(null);
		}
		return "added " + added + ", replaced " + replaced + ", skipped " + skipped;
	}

	public String printFormHTMLs(String formDefName, HashMap keyMap, Map params, String contextPath) {
		return engine().printFormHTMLs(formDefName, keyMap, params, contextPath);
	}

	private static IFormEngine engine() {
		return FormEngineImplFactory.getFormEngineInstance();
	}

	/**
	 * The BoData of the published form's BO; null for empty XML (a form without a BO renders so).
	 */
	private static IBoData data(String formDefName, String xml) {
		return DBHelper.isEmpty(xml) ? null : BoDataTranUtil.translateXmlToBoData(formDefName, xml);
	}

	/**
	 * {table, key column}: a table of the current schema with a one-column primary key.
	 */
	private static String[] table(String name) {
		String[] t = new String[2];
		Connection conn = null;
		try {
			conn = DBHelper.getConnection();
			DatabaseMetaData md = conn.getMetaData();
			ResultSet rs = md.getTables(null, conn.getSchema(), null, null);
			while (rs.next()) {
				if (rs.getString("TABLE_NAME").equalsIgnoreCase(name)) {
					t[0] = rs.getString("TABLE_NAME");
				}
			}
			rs.close();
			if (t[0] != null) {
				rs = md.getPrimaryKeys(null, conn.getSchema(), t[0]);
				t[1] = rs.next() ? rs.getString("COLUMN_NAME") : null;
				t[1] = rs.next() ? null : t[1];
				rs.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("BFS:cannot read the tables: " + e.getMessage(), e);
		} finally {
			DBHelper.close(conn);
		}
		if (t[1] == null) {
			throw new IllegalArgumentException("BFS:no table " + name + " with a one-column key");
		}
		return t;
	}

	private static String[] kind(String element) {
		for (int i = 0; i < KINDS.length; i++) {
			if (KINDS[i][0].equals(element)) {
				return KINDS[i];
			}
		}
		throw new IllegalArgumentException("BFS:unknown record kind " + element);
	}

	private static String output(String element, int id) {
		Map row = FunsOperationFactory.byId(kind(element)[1], String.valueOf(id));
		if (row == null) {
			throw new IllegalArgumentException("BFS:no " + element + " " + id);
		}
		return XmlUtil.records("bfs", element, Collections.singletonList(row));
	}

	/**
	 * A document of the kind's records whose column is one of the ids; versions: every version of
	 * their names.
	 */
	private static String doc(String element, String column, List ids, boolean versions) {
		List p = new ArrayList();
		return export(element, DBHelper.in(column, join(ids), p), p, versions);
	}

	private static String export(String element, String cond, List p, boolean versions) {
		String table = kind(element)[1];
		if (versions) {
			cond = "name IN (SELECT name FROM " + table + " WHERE " + cond + ")";
		}
		return XmlUtil.records("bfs", element, DBHelper.query("SELECT * FROM " + table + " WHERE " + cond + " ORDER BY id", p.toArray()));
	}

	/**
	 * "id IN" the records of that link type from the forms.
	 */
	private static String refs(String type, List formIds, List p) {
		p.add(type);
		return "id IN (SELECT refId FROM BFS_FORMDEF_REF WHERE refType = ? AND " + DBHelper.in("formDefId", join(formIds), p) + ")";
	}

	private static String join(List ids) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; ids != null && i < ids.size(); i++) {
			if (ids.get(i) != null) {
				sb.append(sb.length() == 0 ? "" : ",").append(ids.get(i));
			}
		}
		return sb.length() == 0 ? null : sb.toString();
	}

	private static Element root(String document) {
		Element root = XmlUtil.parse(document).getDocumentElement();
		if (!root.getTagName().equals("bfs")) {
			throw new IllegalArgumentException("BFS:not an export document");
		}
		return root;
	}

	/**
	 * The first record of the kind in the document.
	 */
	private static Map record(String document, String element) {
		NodeList list = root(document).getElementsByTagName(element);
		if (list.getLength() == 0) {
			throw new IllegalArgumentException("BFS:the document holds no " + element);
		}
		return XmlUtil.attributes((Element) list.item(0));
	}

	private static int check(String document, String element, String column, String id) {
		String[] k = kind(element);
		return DBHelper.queryInt("SELECT COUNT(*) FROM " + k[1] + " WHERE " + k[2] + " = ? AND " + column + " = ?",
				new Object[] { record(document, element).get(k[2]), id });
	}

	/**
	 * Adds the document's record under a new id in the entry (and the entry's namespace) or
	 * namespace.
	 */
	private static void input(String document, String element, String column, String id) {
		Map row = record(document, element);
		row.remove("id");
		row.put(column, id);
		Map pack = column.equals("busiPackId") ? FunsOperationFactory.byId("BFS_BUSIPACK", id) : null;
		if (pack != null) {
			row.put("nameSpaceId", pack.get("nameSpaceId"));
		}
		DBHelper.insert(kind(element)[1], "id", row);
	}

	/**
	 * exportPath/currentTime; currentTime must be a plain folder name.
	 */
	private static File folder(String currentTime) {
		if (currentTime == null || !currentTime.matches("\\w[\\w.-]*")) {
			throw new IllegalArgumentException("BFS:not a folder name: " + currentTime);
		}
		String base = XMLConfig.getKey("global", "export", "exportPath");
		return new File(DBHelper.isEmpty(base) ? "bfs-export" : base, currentTime);
	}

	/**
	 * The form record of an export file; an unusable file throws IllegalArgumentException saying why.
	 */
	private static Map readForm(File file) {
		String text;
		try {
			text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			throw new IllegalArgumentException("BFS:cannot read " + file.getName(), e);
		}
		Map row = record(text, "form");
		if (DBHelper.isEmpty((String) row.get("name")) || DBHelper.isEmpty((String) row.get("defXml"))) {
			throw new IllegalArgumentException("BFS:the form in " + file.getName() + " has no name or definition");
		}
		XmlUtil.parse((String) row.get("defXml"));
		return row;
	}

	/**
	 * What a batch import does with each file of the folder, in name order: {file, error} or
	 * {file, row, action add|skip|replace|rename, name, chName, id of the version replaced}.
	 */
	private static List plan(String folder, String rule, String priEn, String priCh, String dp) {
		if (!"0".equals(rule) && !"1".equals(rule) && !"2".equals(rule)) {
			throw new IllegalArgumentException("BFS:unknown rule for existing names: " + rule);
		}
		File[] files = folder == null ? null : new File(folder).listFiles();
		if (files == null) {
			throw new IllegalArgumentException("BFS:no folder " + folder);
		}
		Arrays.sort(files);
		List plan = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			if (!files[i].isFile()) {
				continue;
			}
			Map step = new HashMap();
			step.put("file", files[i].getName());
			plan.add(step);
			Map row;
			try {
				row = readForm(files[i]);
			} catch (IllegalArgumentException e) {
				step.put("error", e.getMessage());
				continue;
			}
			String name = (priEn == null ? "" : priEn) + row.get("name");
			List p = new ArrayList();
			p.add(name);
			Map old = DBHelper.queryOne("SELECT id FROM BFS_FORMDEF WHERE name = ? AND " + DBHelper.in("domainId", dp, p)
					+ " ORDER BY version DESC", p.toArray());
			String action = old == null ? "add" : "0".equals(rule) ? "skip" : "1".equals(rule) ? "replace" : "rename";
			int n = 1;
			while (action.equals("rename") && DBHelper.checkForUniqueness("BFS_FORMDEF", "name", name + "_" + n, "1", null) > 0) {
				n++;
			}
			name = action.equals("rename") ? name + "_" + n : name;
			step.put("row", row);
			step.put("action", action);
			step.put("name", name);
			step.put("chName", (priCh == null ? "" : priCh) + (row.get("chName") == null ? "" : row.get("chName")));
			step.put("id", old == null ? null : old.get("id"));
		}
		return plan;
	}

	/**
	 * Stores the definition as a new record: that name, chName (when given), version (null: the
	 * next of the name), namespace (when given), currentTime as versionDesc, unpublished and in
	 * neither library; its entry only when it lies in that namespace; the links of linksFrom.
	 */
	private static int addForm(Map src, String name, String chName, Integer version, String nameSpaceID, String stamp, String linksFrom) {
		Map row = new HashMap(src);
		row.put("name", name);
		if (!DBHelper.isEmpty(chName)) {
			row.put("chName", chName);
		}
		if (!DBHelper.isEmpty(nameSpaceID)) {
			row.put("nameSpaceId", nameSpaceID);
		}
		row.put("versionDesc", stamp);
		if (DBHelper.isEmpty((String) row.get("domainId"))) {
			row.put("domainId", "0");
		}
		if (DBHelper.queryInt("SELECT COUNT(*) FROM BFS_BUSIPACK WHERE id = ? AND nameSpaceId = ?",
				new Object[] { row.get("busiPackId"), row.get("nameSpaceId") }) == 0) {
			row.remove("busiPackId");
		}
		return FormTemplateOperationFactory.add(row, version, "0", linksFrom);
	}
}
