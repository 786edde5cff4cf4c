/*
 * Tests the form engine end to end over the database. It covers HTML rendering, storing and saving
 * instances, access maps, frame templates, the test library, element queries, the form cache and
 * the choice of version. Each test creates its own rows through BoDataTest.form with DEF and reads
 * stored instances back by formDefId through ids. The HTML is checked by substring, so the
 * assertions pin the exact attribute spelling and escaping that the engine emits.
 */
package com.peldelia.bfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.client.api.FormClientFactory;
import com.peldelia.bfs.client.api.FormClientManagementFactory;
import com.peldelia.bfs.client.api.IFormEngineHandle;
import com.peldelia.bfs.client.api.IFormPreviewHandle;
import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;
import com.peldelia.bfs.engine.api.FormEngineException;
import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FormEngineTest {

	/**
	 * id and qty sit in section s, which renders as a legend "Main". qty renders as a textarea and
	 * is what queryFormElementsByType finds for 2. p has no xpath and is the form's one parameter.
	 */
	static final String DEF = "<form bo=\"ord\"><section name=\"s\" chName=\"Main\"><data name=\"id\" chName=\"Id\" xpath=\"ord_id\" controlType=\"1\"/>"
			+ "<data name=\"qty\" chName=\"Qty\" xpath=\"ord_line_qty\" controlType=\"2\"/></section><data name=\"p\" chName=\"P\" controlType=\"4\"/></form>";

	IFormEngineHandle e = FormClientFactory.getFormEngineHandleInstance();

	IFormPreviewHandle preview = FormClientManagementFactory.getFormPreviewHandleInstance();

	static String[] form(String status, String testDb) {
		return BoDataTest.form("form", DEF, status, testDb);
	}

	IBoData data(String name, String xml) {
		return preview.translateXmlToBoData(name, xml);
	}

	static HashMap map(String key, Object value) {
		HashMap map = new HashMap();
		map.put(key, value);
		return map;
	}

	/**
	 * The tests take get(0) and get(2) as the first and third instance stored, which depends on
	 * ids sorting in the order they were made.
	 */
	static List ids(String formDefId) {
		List rows = DBHelper.query("SELECT id FROM BFS_FORMINST WHERE formDefId = ? ORDER BY id", new Object[] { formDefId });
		List ids = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			ids.add(((Map) rows.get(i)).get("id"));
		}
		return ids;
	}

	@Test
	void rendersFormsWithDataAndParameters() {
		String name = form("1", "0")[0];
		// The data XML's a&lt;b becomes a<b in the data and is escaped back to a&lt;b in the value
		// attribute. The parameter map fills p.
		String html = e.showForm(name, data(name, "<ord id=\"a&lt;b\"/>"), map("p", "v"));
		assertTrue(html.contains("name=\"ord_id\" value=\"a&lt;b\"") && html.contains("name=\"p\" value=\"v\"") && html.contains("<legend>Main</legend>"));
		String page = e.createFormHTMLs(name, map("ord_line_qty", "5"), null, "/app");
		// The full page starts with exactly the header that createPageHtml gives for the same
		// context path.
		assertTrue(page.startsWith(e.createPageHtml("/app")) && page.contains(">5</textarea>"));
		String print = e.printFormHTMLs(name, map("ord_id", "7"), null, "/app");
		// The print view shows values in spans and has no text inputs.
		assertTrue(print.contains(">7</span>") && !print.contains("<input type=\"text\""));
		assertTrue(e.createLocale("/app", "").contains("/app/bfsconsole/commons/javascripts/i18n/bfs_zh_CN.js"));
		assertThrows(IllegalArgumentException.class, () -> e.showForm("missing" + name, null, null));
	}

	@Test
	void storesSavesShowsAndDeletesInstances() throws Exception {
		String[] f = form("1", "0");
		// insertFormInstance stores the instance and returns its HTML, which carries the new
		// instance id and equals what showForm gives for that id.
		String html = e.insertFormInstance(f[0], data(f[0], "<ord id=\"7\"/>"), map("userId", "u1"));
		String id = (String) ids(f[1]).get(0);
		assertTrue(html.contains("value=\"" + id + "\"") && e.showForm(id).equals(html));
		// With an instance id, saveFormInst updates that instance. With an empty id and the form
		// name, it stores a new one. After the next insert there are three instances.
		assertTrue(e.saveFormInst(f[1], id, "", "<ord id=\"8\"/>", null));
		assertEquals("8", FormClientFactory.getFormDataEngineHandleInstance().getBoPropertyData(e.getFormInstanceBoData(id), "id"));
		assertTrue(e.saveFormInst(f[1], "", f[0], "<ord id=\"9\"/>", null));
		String lines = e.insertFormInstance(f[0], data(f[0], "<ord id=\"line1&#10;line2\"/>"), null);
		// The &#10; stays escaped in the attribute but becomes a real line feed in the stored
		// data.
		assertTrue(lines.contains("value=\"line1&#10;line2\""));
		assertEquals("line1\nline2", FormClientFactory.getFormDataEngineHandleInstance()
				.getBoPropertyData(e.getFormInstanceBoData((String) ids(f[1]).get(2)), "id"));
		assertEquals(3, ids(f[1]).size());
		// An unknown formDefId "0", malformed XML, a wrong root element and an unknown instance id
		// "0" each throw FormEngineException.
		assertThrows(FormEngineException.class, () -> e.saveFormInst("0", "", "", "<ord/>", null));
		assertThrows(FormEngineException.class, () -> e.saveFormInst(f[1], "", "", "<ord", null));
		assertThrows(FormEngineException.class, () -> e.saveFormInst(f[1], "", "", "<other/>", null));
		assertThrows(FormEngineException.class, () -> e.saveFormInst(f[1], "0", "", "<ord/>", null));
		// The first delete reports true, and the second finds nothing and reports false.
		assertTrue(e.deleteFormInstance(id));
		assertFalse(e.deleteFormInstance(id));
	}

	@Test
	void accessMapsLeaveOutOrLockFields() {
		String name = form("1", "0")[0];
		IBoData d = data(name, "<ord id=\"7\"><line qty=\"2\"/></ord>");
		// In an access map, "0" leaves the field out and "1" makes it readonly. The two overloads
		// take the context path and the map in opposite order.
		assertFalse(e.createFormHTMLsAC(name, null, null, "/a", map("id", "0")).contains("ord_id"));
		assertTrue(e.createFormHTMLsAC(name, d, null, map("id", "1"), "/a").contains("value=\"7\" readonly"));
		// The ByXPath variant keys the map by xpath rather than by field name.
		assertTrue(e.createFormHTMLsByXPathAC(name, d, null, map("ord_line_qty", "1"), "/a").contains("name=\"ord_line_qty\" readonly"));
		// The first map is keyed by name and locks id, while the second is keyed by xpath and
		// leaves qty out.
		String both = e.createFormHTMLsAC(name, d, null, map("id", "1"), map("ord_line_qty", "0"), "/a");
		assertTrue(both.contains("value=\"7\" readonly") && !both.contains("ord_line_qty"));
	}

	@Test
	void framesShowTheirSubformInstances() {
		String[] s = form("1", "0");
		String sub = s[0];
		String[] fr = BoDataTest.form("frame", "<form type=\"frame\"><data name=\"id\" xpath=\"ord_id\" controlType=\"1\"/><subform name=\"" + sub + "\"/></form>", "1", "0");
		e.insertFormInstance(sub, data(sub, "<ord id=\"1\"/>"), null);
		e.insertFormInstance(sub, data(sub, "<ord id=\"2\"/>"), null);
		List ids = ids(s[1]);
		// getFrameTemplates lists only forms of type frame, so the plain subform is absent.
		assertTrue(e.getFrameTemplates().contains(fr[0]) && !e.getFrameTemplates().contains(sub));
		assertEquals(Arrays.asList(sub), preview.getFrameTemplateSubForms(fr[0]));
		// The frame renders its own data, id 0, followed by each listed subform instance, ids 1
		// and 2. The preview call gives the same HTML from data XML.
		String html = e.showFrameTemplate(fr[0], ids, data(fr[0], "<ord id=\"0\"/>"), null);
		assertTrue(html.contains("value=\"0\"") && html.contains("value=\"1\"") && html.contains("value=\"2\""));
		assertEquals(html, preview.showPreviewFrameTemplate(fr[0], ids, "<ord id=\"0\"/>", null));
		// A form that is not a frame is rejected.
		assertThrows(IllegalArgumentException.class, () -> e.showFrameTemplate(sub, ids, null, null));
	}

	@Test
	void testLibraryFindsFormsById() throws Exception {
		// A form with status "0" and testDb "1" is found by id through the Test methods only.
		// showForm by name and saveFormInst both fail for it.
		String[] f = form("0", "1");
		assertTrue(e.showFormTest(f[1], null, map("p", "v")).contains("name=\"p\" value=\"v\""));
		assertEquals(Arrays.asList("p"), e.getFormParametersTest(f[1]));
		assertTrue(e.createFormHTMLsTest(f[1], map("ord_id", "7"), null, "/a").contains("value=\"7\""));
		assertTrue(e.saveFormInstTest(f[1], "", "", "<ord id=\"7\"/>", null));
		// Instances saved through saveFormInstTest carry test = "1".
		assertEquals("1", DBHelper.queryOne("SELECT test FROM BFS_FORMINST WHERE formDefId = ?", new Object[] { f[1] }).get("test"));
		assertThrows(IllegalArgumentException.class, () -> e.showForm(f[0], null, null));
		assertThrows(FormEngineException.class, () -> e.saveFormInst(f[1], "", "", "<ord/>", null));
	}

	@Test
	void listsFormsAndElementsAndRefreshesTheCache() {
		String[] f = form("1", "0");
		assertTrue(e.getFormTemplates().contains(f[0]));
		// Forms are listed by package, "p" plus the definition id, as BoDataTest.form stores it.
		assertEquals(Arrays.asList(f[0]), FormEngineImplFactory.getFormEngineInstance().getFormTemplates("p" + f[1]));
		assertEquals("qty", ((Map) e.queryFormElementsByType(f[1], "1", 2).get(0)).get("name"));
		assertEquals(Arrays.asList("p"), preview.getFormParameters(f[0]));
		// The first showForm caches the definition. The direct database update is not seen until
		// refreshFormCache is given the definition id.
		e.showForm(f[0], null, null);
		DBHelper.update("UPDATE BFS_FORMDEF SET defXml = '<form><data chName=\"New\"/></form>' WHERE id = ?", new Object[] { f[1] });
		assertFalse(e.showForm(f[0], null, null).contains("New"));
		e.refreshFormCache(new String[] { f[1] });
		assertTrue(e.showForm(f[0], null, null).contains("New"));
	}

	@Test
	void highestPublishedVersionWins() {
		String[] f = form("1", "0");
		String sql = "INSERT INTO BFS_FORMDEF (id, name, version, status, defXml, boDefId) SELECT ?, name, ?, ?, ?, boDefId FROM BFS_FORMDEF WHERE id = ?";
		// Version 1 and version 2 have status "1", and version 3 has status "0". V2, the highest
		// version with status "1", is shown over the higher version 3.
		DBHelper.update(sql, new Object[] { DBHelper.newId(), "2", "1", "<form><data chName=\"V2\"/></form>", f[1] });
		DBHelper.update(sql, new Object[] { DBHelper.newId(), "3", "0", "<form><data chName=\"V3\"/></form>", f[1] });
		assertTrue(e.showForm(f[0], null, null).contains("V2"));
	}

	@Test
	void previewAndManagementShowDataXml() {
		String[] f = form("1", "0");
		String html = preview.insertPreviewFormInstance(f[0], "<ord id=\"5\"/>", null);
		// The preview stores a real instance, and the management handle's showForm by its id gives
		// the same HTML.
		assertTrue(html.contains("value=\"5\"") && FormClientManagementFactory.getFormManagementHandleInstance().showForm((String) ids(f[1]).get(0)).equals(html));
		assertTrue(preview.showPreviewForm(f[0], "<ord id=\"6\"/>", null).contains("value=\"6\""));
	}
}
