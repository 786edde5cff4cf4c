/*
 * Drives the designer data service much as the form designer does: most calls return XML strings
 * whose root attributes (success, id, valid, message) are read back through attr. Tests seed rows
 * by SQL or through console operations, then check how ER, BO and form definitions are saved and
 * read, the reference checks made before deletion, rule checking, the lists the designer shows and
 * dictionary and combo data. The refusals test expects stored SQL that deletes or chains a second
 * statement to be rejected with the dictionary left intact. It also expects duplicate or unnamed
 * definitions to be refused and an unknown table to be reported by name.
 */
package com.peldelia.fc.bfms;

import static com.peldelia.bfs.TestSessions.map;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.peldelia.bfs.client.api.FormClientFactory;
import com.peldelia.bfs.client.api.IFormDataEngineHandle;
import com.peldelia.fc.bfms.client.api.BFSConsoleFactory;
import com.peldelia.fc.bfms.client.api.IBFSClientFactory;
import com.peldelia.fc.bfms.client.api.IFormUiDataAccess;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;
import com.peldelia.fc.bfms.xmlconfig.XMLConfig;
import java.util.Arrays;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class DesignerTest {

	private static final IBFSClientFactory F = BFSConsoleFactory.getBFSClientFactory();

	private static final IFormUiDataAccess S = F.getJspDbServicesInstance();

	/**
	 * Returns the root element's attribute, or "" when the attribute is missing, as DOM
	 * getAttribute does.
	 */
	private static String attr(String xml, String name) {
		return XmlUtil.parse(xml).getDocumentElement().getAttribute(name);
	}

	/**
	 * Inserts a version-1 form row with the given status, BO, pack and namespace, and returns its
	 * new id.
	 */
	private static String form(String name, String status, String bo, String pack, String ns) {
		String id = DBHelper.newId();
		DBHelper.update("INSERT INTO BFS_FORMDEF (id, name, version, type, status, boDefId, busiPackId, nameSpaceId) VALUES"
				+ " (?, ?, 1, 'form', ?, ?, ?, ?)", new Object[] { id, name, status, bo, pack, ns });
		return id;
	}

	@Test
	void boAndEntityDesign() {
		// The ER's id and name are the same string, so saveER and getERXML can address it by
		// either.
		String n = DBHelper.newId(), ns = "ns" + n, er = "er" + n, b2 = "p" + n;
		assertEquals(1, F.getEROperationInstance().insertER(map("id", er, "name", er, "nameSpaceId", ns), null, null));
		String erXml = "<er name=\"" + er + "\"><field name=\"ID\" key=\"true\"/></er>";
		assertEquals("true", attr(S.saveER(er, "1", erXml, "<db/>"), "success"));
		assertEquals(erXml, S.getERXML(er));
		assertTrue(S.getERList(ns, null, null).contains("state=\"1\""));
		String boXml = "<bo name=\"o" + n + "\" chName=\"Order\"><property name=\"id\" key=\"true\"/></bo>";
		// An empty id makes saveBO create a new BO and report its id; the last argument links it
		// to the ER, and getBOList(ns) finds it through that link alone.
		String bo = attr(S.saveBO("", boXml, "<db/>", "", er), "id");
		assertEquals(boXml, S.getBOXML(bo));
		assertTrue(S.getBOList(ns, null, null).contains("id=\"" + bo + "\""));
		F.getBOTemplateOperationInstance().insertBO(map("id", b2, "name", b2, "busiPackId", "pk" + n), null, null);
		// Passing an existing id updates that row; the new chName shows up in the data type list
		// for its pack.
		assertEquals("true", attr(S.saveBO(b2, "<bo name=\"" + b2 + "\" chName=\"Two\"/>", "", "", ""), "success"));
		assertTrue(S.callGetDataTypeList("pk" + n, null, null).contains("chName=\"Two\""));
		form("f" + n, "1", bo, "pk" + n, ns);
		assertTrue(S.getRefFormDefName(bo).contains("busiPackId=\"pk" + n + "\""));
		// Deletion is refused while a form refers to the BO; the message names that form and the
		// BO XML is unchanged.
		String refused = S.deleBO(bo);
		assertEquals("false", attr(refused, "success"));
		assertTrue(attr(refused, "message").contains("f" + n));
		assertEquals(boXml, S.getBOXML(bo));
		// This call removes the BO together with its referring forms, leaving the reference list
		// empty.
		assertTrue(S.delBOAndDelRefForm(bo).contains("success=\"true\""));
		assertEquals("<forms></forms>", S.getRefFormDefName(bo));
		try {
			S.getBOXML(bo);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains(bo));
		}
	}

	@Test
	void formDesign() {
		String n = DBHelper.newId(), pk = "pk" + n, ns = "ns" + n, o = "o" + n;
		// BO o + n has a root id and a group line holding qty.
		String bo = attr(S.saveBO("", "<bo name=\"" + o + "\"><property name=\"id\"/><group name=\"line\"><property name=\"qty\"/>"
				+ "</group></bo>", "", "", ""), "id");
		String fa = form("a" + n, "1", null, pk, ns);
		form("c" + n, "1", null, pk, ns);
		// Same pack as forms a and c but with status "0".
		form("d" + n, "0", null, pk, ns);
		String def = "<form name=\"a" + n + "\" bo=\"" + o + "\"><section name=\"s\"><data name=\"p\" xpath=\"" + o
				+ "_id\" controlType=\"4\"/></section><rule name=\"r\" xpath=\"" + o + "_id\" type=\"expression\" content=\"x\"/></form>";
		assertEquals("true", attr(S.saveFormDef(fa, bo, def, "ds"), "success"));
		String open = S.openFormDef(fa, ns);
		// defXml comes back as an attribute, so attr yields the original text unescaped.
		assertEquals(def, attr(open, "defXml"));
		assertEquals(bo, attr(open, "boDefId"));
		assertEquals("r", ((Element) XmlUtil.parse(S.getFormRuleXML(fa)).getElementsByTagName("rule").item(0)).getAttribute("name"));
		// With no BO id the rule is valid: an indexed group path, a name without the BO prefix, a
		// quoted string and the call f(y) all pass.
		assertEquals("true", attr(S.checkRule(fa, ns, o + "_line[2]_qty > 0 && line_qty < 'line_x' && f(y)", "", "expr", ""), "valid"));
		String bad = S.checkRule(fa, ns, "line_price > 0 || " + o + "_idx", bo, "expr", "");
		assertEquals("false", attr(bad, "valid"));
		// With the BO given, unknown names are listed at the end of the message, comma-separated,
		// in the order they appear.
		assertTrue(attr(bad, "message").endsWith("line_price, " + o + "_idx"));
		String all = S.getAllForms(pk);
		assertTrue(all.contains("a" + n) && all.contains("c" + n) && all.contains("d" + n));
		String others = S.getPublishFormByPackidAndCurFormName(pk, "c" + n);
		// Lists the pack's other forms with status "1": c is the current form, and d has status
		// "0".
		assertTrue(others.contains("a" + n) && !others.contains("c" + n) && !others.contains("d" + n));
		assertTrue(S.getPublishFormParams("a" + n).contains("name=\"p\""));
		// One variable is bound to the form and one to its namespace; both are listed, and
		// publishing a new version leaves the list unchanged.
		F.getVarOperationInstance().InsertVar(map("name", "v" + n, "formDefId", fa));
		F.getVarOperationInstance().InsertVar(map("name", "w" + n, "nameSpaceId", ns));
		String vars = S.getPublishFormVars("a" + n);
		assertTrue(vars.contains("v" + n) && vars.contains("w" + n));
		assertEquals(1, F.getFormTemplateOperationInstance().publishNewVersionByID(fa));
		assertEquals(vars, S.getPublishFormVars("a" + n));
		IFormDataEngineHandle data = FormClientFactory.getFormDataEngineHandleInstance();
		assertEquals(Arrays.asList("id"), data.getRootPropertys("a" + n));
		// Replacing the BO XML changes the root properties reported for the form bound to it.
		S.saveBO(bo, "<bo name=\"" + o + "\"><property name=\"id\"/><property name=\"currency\"/></bo>", "", "", "");
		assertEquals(Arrays.asList("id", "currency"), data.getRootPropertys("a" + n));
	}

	@Test
	void designerLists() {
		String n = DBHelper.newId();
		F.getFunsOperationInstance().InsertFuns(map("funChName", "fn" + n, "javaOrJs", "js"));
		// A function is listed only for its own language.
		assertTrue(S.getFunList("js", "en").contains("fn" + n));
		assertFalse(S.getFunList("java", "en").contains("fn" + n));
		F.getDataFunctionOperationInstance().InsertData(map("name", "d" + n, "type", "t" + n, "params", "x, y"));
		assertTrue(S.getDataFunList("t" + n).contains("d" + n));
		// The params "x, y" are split at the comma, and the space is dropped.
		assertTrue(S.getDataFunParams("d" + n, "t" + n).contains("<param name=\"x\"/><param name=\"y\"/>"));
		F.getWindowOperationInstance().InsertWin(map("windowName", "w" + n, "params", "k"));
		assertTrue(S.getWindowList().contains("w" + n));
		assertTrue(S.getWindowParams("w" + n).contains("<param name=\"k\"/>"));
		F.getVarOperationInstance().InsertVar(map("name", "v" + n, "nameSpaceId", "ns" + n));
		assertTrue(S.getVarList("ns" + n, "", "en").contains("v" + n));
		DBHelper.update("INSERT INTO BFS_JSPATTERN (id, name, busiPackId) VALUES (?, 'own', ?)", new Object[] { "j" + n, "pk" + n });
		// The pack's own pattern and jsp-1 are both listed; another pack does not see the own
		// pattern.
		assertTrue(S.getJSPatterns("pk" + n).contains("j" + n) && S.getJSPatterns("pk" + n).contains("jsp-1"));
		assertFalse(S.getJSPatterns("other").contains("j" + n));
		assertTrue(S.getJSPatternInforAndParam("jsp-1").contains("<param name=\"message\"/>"));
		assertEquals("formats", XmlUtil.parse(S.getSysBfmsFormatXML()).getDocumentElement().getTagName());
		assertEquals("keys", XmlUtil.parse(S.getSysCreateKeyXML()).getDocumentElement().getTagName());
		assertEquals("designer", XmlUtil.parse(S.getFormDesignerConfigXML()).getDocumentElement().getTagName());
		NodeList patterns = XmlUtil.parse(S.getSysPatternFormatXML()).getElementsByTagName("pattern");
		assertTrue(patterns.getLength() > 0);
		// Every regex in the pattern format XML must pass checkRule in regex mode; the unbalanced
		// "([a-" must not.
		for (int i = 0; i < patterns.getLength(); i++) {
			String regex = ((Element) patterns.item(i)).getAttribute("regex");
			assertEquals("true", attr(S.checkRule("", "", regex, "", "regex", ""), "valid"), regex);
		}
		assertEquals("false", attr(S.checkRule("", "", "([a-", "", "regex", ""), "valid"));
	}

	@Test
	void designerData() {
		String n = DBHelper.newId(), t = "T" + n;
		String dic = S.callGetDicDataByType("gender");
		assertTrue(dic.contains("Male") && dic.contains("Female"));
		String cities = S.getComboSelectValuesByParentId("city", "dic-3");
		// Children of dic-3 include Hangzhou but not Nanjing.
		assertTrue(cities.contains("Hangzhou") && !cities.contains("Nanjing"));
		// The data function's URL holds SQL whose one parameter is bound to the parent id given
		// below (dic-4).
		F.getDataFunctionOperationInstance().InsertData(map("name", "q" + n, "dataFunUrl",
				"SELECT id, itemName FROM BFS_DIC WHERE parentId = ?"));
		String options = S.getComboSelectValuesFromSQL("q" + n, "dic-4");
		assertTrue(options.contains("itemName=\"Nanjing\"") && !options.contains("Hangzhou"));
		DBHelper.update("CREATE TABLE " + t + " (ID VARCHAR, QTY INT)", null);
		// An empty data source name lists the tables of the configured database.
		assertTrue(S.getEntityList("").contains("name=\"" + t + "\""));
		// A data source with the same URL as the global configuration lists the same table, and
		// its field XML names QTY.
		F.getDataSourceOperation().insertDataSource(map("name", "ds" + n, "driver", "org.h2.Driver", "url",
				XMLConfig.getKey("global", "dataSource", "url"), "user", "sa"), null, null);
		assertTrue(S.getEntityList("ds" + n).contains("name=\"" + t + "\""));
		assertTrue(S.getFieldXML(t, "ds" + n).contains("name=\"QTY\""));
	}

	@Test
	void refusals() {
		String n = DBHelper.newId();
		// One statement deletes outright; the other chains a DELETE after a SELECT.
		String[] stored = { "DELETE FROM BFS_DIC WHERE id = ?", "SELECT 1; DELETE FROM BFS_DIC" };
		for (int i = 0; i < stored.length; i++) {
			F.getDataFunctionOperationInstance().InsertData(map("name", "x" + i + n, "dataFunUrl", stored[i]));
			try {
				S.getComboSelectValuesFromSQL("x" + i + n, "dic-1");
				fail();
			} catch (IllegalArgumentException e) {
				// Each refusal must leave the dictionary intact, so gender still includes dic-1.
				assertTrue(S.callGetDicDataByType("gender").contains("dic-1"));
			}
		}
		String bo = "<bo name=\"r" + n + "\"/>";
		assertEquals("true", attr(S.saveBO("", bo, "", "", ""), "success"));
		// Saving the same BO name a second time is refused, as is an ER with no name attribute.
		assertEquals("false", attr(S.saveBO("", bo, "", "", ""), "success"));
		assertEquals("false", attr(S.saveER("", "", "<er chName=\"no name\"/>", ""), "success"));
		try {
			// An unknown table raises an exception whose message names that table.
			S.getFieldXML("NO_TABLE_" + n, "");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("NO_TABLE_" + n));
		}
	}
}
