/*
 * Exercises the form service end to end against the database that DBHelper reaches. Small helpers
 * insert namespace, entry, BO and form definition rows directly with fresh ids. Each test then
 * drives one area of the IFormService from the console factory, checking rendered HTML, exported
 * XML documents, files under the configured export path and streamed download bytes. Every row
 * name carries a new id, so tests never share names with each other or with earlier runs on the
 * same database. The download test passes JDK proxies of the servlet request and response, which
 * record headers and written bytes in a map and a byte stream.
 */
package com.peldelia.fc.bfms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldelia.fc.bfms.client.api.BFSConsoleFactory;
import com.peldelia.fc.bfms.client.api.IFormService;
import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.xmlconfig.XMLConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class FormServicesTest {

	static final IFormService S = BFSConsoleFactory.getBFSClientFactory().getServicesInstance();

	/**
	 * Form definition over BO ord: data id is bound to the column ord_id, data p has no xpath, and
	 * getFormParams is expected to report just p from it.
	 */
	static final String DEF = "<form bo=\"ord\"><data name=\"id\" chName=\"Id\" xpath=\"ord_id\" controlType=\"1\"/><data name=\"p\" controlType=\"4\"/></form>";

	/**
	 * Ids are numeric strings, since callers below parse them with Integer.parseInt and
	 * Long.parseLong.
	 */
	static String id() {
		return DBHelper.newId();
	}

	/** A namespace and an entry in it: {ns, entry}. */
	static String[] pack() {
		// The namespace sits under parent '0' in domain '0', and the entry refers to it through
		// nameSpaceId.
		String ns = id(), pk = id();
		DBHelper.update("INSERT INTO BFS_NAMESPACE (id, name, parentId, domainId) VALUES (?, ?, '0', '0')", new Object[] { ns, "n" + ns });
		DBHelper.update("INSERT INTO BFS_BUSIPACK (id, name, nameSpaceId, domainId) VALUES (?, ?, ?, '0')", new Object[] { pk, "p" + pk, ns });
		return new String[] { ns, pk };
	}

	/** A BO and a form over it in the entry: {name, id, boId}. */
	static String[] form(String type, String defXml, String status, String testDb, String pack) {
		// Each call stores a fresh BO whose XML has the key property id and a group line holding
		// qty, then a version 1 form over it; pack may be null when no entry is needed.
		String bo = id(), id = id();
		DBHelper.update("INSERT INTO BFS_BODEF (id, name, version, boXml, busiPackId, domainId) VALUES (?, ?, 1, ?, ?, '0')", new Object[] { bo, "ord" + bo,
				"<bo name=\"ord\"><property name=\"id\" key=\"true\"/><group name=\"line\"><property name=\"qty\"/></group></bo>", pack });
		DBHelper.update("INSERT INTO BFS_FORMDEF (id, name, version, type, status, testDb, defXml, boDefId, busiPackId, domainId) VALUES (?, ?, 1, ?, ?, ?, ?, ?, ?, '0')",
				new Object[] { id, "f" + id, type, status, testDb, defXml, bo, pack });
		return new String[] { "f" + id, id, bo };
	}

	static HashMap map(String key, Object value) {
		HashMap m = new HashMap();
		m.put(key, value);
		return m;
	}

	/**
	 * Versions of one name share that name, so rows are sorted newest version first.
	 */
	static Map def(String name) {
		return DBHelper.queryOne("SELECT * FROM BFS_FORMDEF WHERE name = ? ORDER BY version DESC", new Object[] { name });
	}

	@Test
	void rendersAndSavesFormsWithXmlData() throws Exception {
		// f is stored with status "1" and testDb "0", t with status "0" and testDb "1"; t is only
		// used through the Test variants, which take the definition id instead of the name.
		String[] f = form("form", DEF, "1", "0", null), t = form("form", DEF, "0", "1", null);
		// Attribute id of the root ord fills the input named by xpath ord_id, here with 7.
		assertTrue(S.showForm(f[0], "<ord id=\"7\"/>", map("p", "v")).contains("name=\"ord_id\" value=\"7\""));
		String html = S.insertFormInstance("SN" + f[1], f[0], "<ord id=\"8\"/>", map("userId", "u"));
		// A freshly created definition has just one instance, so this row is the one inserted
		// above.
		Map inst = DBHelper.queryOne("SELECT * FROM BFS_FORMINST WHERE formDefId = ?", new Object[] { f[1] });
		assertEquals("SN" + f[1], inst.get("serviceNo"));
		String inId = (String) inst.get("id");
		// Showing by instance id must return exactly the HTML produced at insert time.
		assertEquals(html, S.showForm(inId));
		assertTrue(S.saveFormInst(f[1], inId, f[0], "<ord id=\"9\"/>", null) && S.showForm(inId).contains("value=\"9\""));
		// Empty ids together with a root element other than ord are expected to raise
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> S.saveFormInst(f[1], "", "", "<other/>", null));
		assertTrue(S.saveFormInstTest(t[1], "", "", "<ord id=\"1\"/>", null));
		assertTrue(S.showFormTest(t[1], "<ord id=\"3\"/>", null).contains("value=\"3\""));
		// Here data comes as a map keyed by column name, and printing renders the value 5 inside a
		// span.
		assertTrue(S.printFormHTMLs(f[0], map("ord_id", "5"), null, "/a").contains(">5</span>"));
		// The skeleton follows the BO XML: property id becomes an empty attribute of ord and group
		// line becomes a child element carrying qty="".
		assertEquals("<ord id=\"\"><line qty=\"\"></line></ord>", S.getFormBoDataXML(f[0]));
		assertEquals(S.getFormBoDataXML(f[0]), S.getFormBoDataXMLTest(t[1]));
		assertEquals(Arrays.asList("p"), S.getFormParams(f[0]));
		String[] fr = form("frame", "<form type=\"frame\"><data name=\"id\" xpath=\"ord_id\" controlType=\"1\"/><subform name=\"" + f[0] + "\"/></form>", "1", "0", null);
		assertEquals(Arrays.asList(f[0]), S.getSubForms(fr[0]));
		// The frame data fills the frame's own id with 0, while the listed instance brings its
		// saved value 9.
		String frame = S.showFrameTemplate(fr[0], Arrays.asList(inId), "<ord id=\"0\"/>", null);
		assertTrue(frame.contains("value=\"0\"") && frame.contains("value=\"9\""));
		DBHelper.update("INSERT INTO BFS_VAR (id, name, formDefId) VALUES (?, 'v', ?)", new Object[] { id(), f[1] });
		assertEquals("v", ((Map) S.getVarFileds(f[1]).get(0)).get("name"));
		assertEquals(f[1], S.getFormDefIDFromCache(f[0]));
		assertEquals(f[1], S.getFormDefIDFromCacheByDefineName(f[0]));
	}

	@Test
	void exportsAndImportsRecords() {
		// a is the source namespace and entry, b the target of the imports.
		String[] a = pack(), b = pack();
		String[] f = form("form", DEF, "1", "0", a[1]);
		String er = id();
		DBHelper.update("INSERT INTO BFS_ERDEF (id, name, version, state, nameSpaceId, domainId) VALUES (?, ?, 1, '0', ?, '0')", new Object[] { er, "e" + er, a[0] });
		// The form's bo attribute is changed to the BO's stored name ord plus its id, and a
		// two-line description is set to check that the line break survives export and import.
		DBHelper.update("UPDATE BFS_FORMDEF SET description = ?, defXml = ? WHERE id = ?", new Object[] { "First\nSecond", DEF.replace("\"ord\"", "\"ord" + f[2] + "\""), f[1] });
		String bo = S.outputBO(Integer.parseInt(f[2])), ft = S.outputFT(Integer.parseInt(f[1])), erDoc = S.outputER(Integer.parseInt(er));
		// checkBO gives 0 while b holds no copy; after the three imports the product of the checks
		// is 1, so each check must then return 1.
		assertEquals(0, S.checkBO(bo, b[1]));
		S.inputBO(bo, b[1]);
		S.inputFT(ft, b[1]);
		S.inputER(erDoc, b[0]);
		assertEquals(1, S.checkBO(bo, b[1]) * S.checkFT(ft, b[1]) * S.checkER(erDoc, b[0]));
		// Exporting by entry yields six documents, the first three expected to mention the entry,
		// the form name and the BO name.
		String[] docs = S.outputBatch(true, true, true, true, Arrays.asList(a[1]), false);
		assertEquals(6, docs.length);
		assertTrue(docs[0].contains(a[1]) && docs[1].contains(f[0]) && docs[2].contains("ord" + f[2]));
		// This overload selects by ER and form id; rd[1] holds the ER, rd[2] the BO and rd[3] the
		// form.
		String[] rd = S.outputBatch(new ArrayList(), Arrays.asList(er), new ArrayList(), Arrays.asList(f[1]), true, false);
		assertTrue(rd[1].contains("e" + er) && rd[2].contains("ord" + f[2]) && rd[3].contains(f[0]));
		// Same name and version with a changed state: with the last flag false the record is
		// skipped, with true it is replaced, after which no ER of that name remains in state 0.
		assertEquals("added 0, replaced 0, skipped 1", S.inputBatch(rd[1].replace("state=\"0\"", "state=\"1\""), false, false));
		assertEquals("added 0, replaced 1, skipped 0", S.inputBatch(rd[1].replace("state=\"0\"", "state=\"1\""), false, true));
		assertEquals(0, DBHelper.queryInt("SELECT COUNT(*) FROM BFS_ERDEF WHERE name = ? AND state = '0'", new Object[] { "e" + er }));
		// A new version number makes the record count as added.
		assertEquals("added 1, replaced 0, skipped 0", S.inputBatch(rd[1].replace("version=\"1\"", "version=\"2\""), false, false));
		assertThrows(IllegalArgumentException.class, () -> S.inputBatch("<bfs><nope/></bfs>", false, false));
		// With the first flag true the document's own id is kept; picking one five above a fresh
		// id, for example 105 when newId gave 100, checks that later ids are generated above it.
		String kept = String.valueOf(Long.parseLong(id()) + 5);
		assertEquals("added 1, replaced 0, skipped 0", S.inputBatch("<bfs><busiPack id=\"" + kept + "\" name=\"k" + kept + "\"/></bfs>", true, false));
		assertTrue(Long.parseLong(id()) > Long.parseLong(kept));
		// With the original rows gone, the name must now resolve to the copy imported into b,
		// which still renders and keeps the two-line description.
		DBHelper.update("DELETE FROM BFS_FORMDEF WHERE id = ?", new Object[] { f[1] });
		DBHelper.update("DELETE FROM BFS_BODEF WHERE id = ?", new Object[] { f[2] });
		assertTrue(S.showForm(f[0], "<ord id=\"7\"/>", null).contains("value=\"7\""));
		assertEquals("First\nSecond", def(f[0]).get("description"));
	}

	@Test
	void writesChecksAndImportsExportFiles() throws Exception {
		// time names the export subdirectory and also becomes the version description of imported
		// forms.
		String ns = pack()[0], time = "t" + id();
		String[] f = form("form", DEF, "1", "0", null);
		File dir = new File(XMLConfig.getKey("global", "export", "exportPath"), time);
		try {
			// The id list also holds "0", yet only one form is reported written.
			assertEquals(1, S.outputForm(new ArrayList(Arrays.asList(f[1], "0")), time));
			String file = dir.listFiles()[0].getPath();
			assertEquals(f[0], S.checkForm(file));
			assertEquals(1, S.inputForm(file, time, ns, f[0] + "i", "I", "", null, null));
			Map in = def(f[0] + "i");
			assertEquals(ns + " I 1 0 " + time, in.get("nameSpaceId") + " " + in.get("chName") + " " + in.get("version") + " " + in.get("status") + " " + in.get("versionDesc"));
			// Importing the same file under the same name again with these arguments adds nothing.
			assertEquals(0, S.inputForm(file, time, ns, f[0] + "i", "", "1", null, null));
			Files.write(new File(dir, "z.xml").toPath(), "<bfs><bo/></bfs>".getBytes());
			assertTrue(S.checkForm(dir + "/z.xml").startsWith("BFS:"));
			// The batch check reports one file per line; the export file is named after the form
			// name and id, and is skipped because that form already exists.
			assertEquals(f[0] + "_" + f[1] + ".xml: skip " + f[0] + "\nz.xml: BFS:the document holds no form", S.checkFormBatch(dir.getPath(), time, "0", "", "", null, null));
			// The fourth argument picks the batch behaviour: "0" with an empty fifth argument
			// imports nothing, "2" adds the form as name_1, "1" rewrites chName and versionDesc of
			// the existing form, and "9" is rejected.
			assertEquals(0, S.inputFormBatch(dir.getPath(), time, ns, "0", "", "", null, null));
			assertEquals(1, S.inputFormBatch(dir.getPath(), time, ns, "2", "", "X", null, null));
			assertEquals("X", def(f[0] + "_1").get("chName"));
			assertEquals(1, S.inputFormBatch(dir.getPath(), time, ns, "1", "", "R", null, null));
			assertEquals("R" + time, def(f[0]).get("chName") + "" + def(f[0]).get("versionDesc"));
			assertEquals(1, S.inputFormBatch(dir.getPath(), time, ns, "0", "n", "", null, null));
			assertEquals(1, S.copyNewVersion(f[1], f[0] + "c", "C", ns, time));
			assertEquals("C" + ns, def(f[0] + "c").get("chName") + "" + def(f[0] + "c").get("nameSpaceId"));
			assertThrows(IllegalArgumentException.class, () -> S.inputFormBatch(dir.getPath(), time, ns, "9", "", "", null, null));
		} finally {
			// listFiles gives null when the directory was never created, and File.delete removes a
			// directory only when it is empty, so the files go first.
			File[] files = dir.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
			dir.delete();
		}
	}

	@Test
	void downloadsStoredBytes() throws Exception {
		// Each run creates its own table, so the row keyed 'k' is the only one.
		String table = "T_DOC" + id();
		DBHelper.update("CREATE TABLE " + table + " (docId VARCHAR PRIMARY KEY, content BLOB)", null);
		DBHelper.update("INSERT INTO " + table + " VALUES ('k', ?)", new Object[] { new byte[] { 1, 2, 3 } });
		Map headers = new HashMap();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		S.uploadFile(request(table, "content"), response(headers, out));
		assertArrayEquals(new byte[] { 1, 2, 3 }, out.toByteArray());
		// The attachment file name is the last segment of the request value docs/a.bin.
		assertEquals("attachment;filename=a.bin;", headers.get("Content-disposition"));
		assertEquals(3, headers.get("setContentLength"));
		assertThrows(IllegalArgumentException.class, () -> S.uploadFile(request(table, "content; --"), response(headers, out)));
		assertThrows(IllegalArgumentException.class, () -> S.uploadFile(request(table + " t", "content"), response(headers, out)));
	}

	static HttpServletRequest request(String table, String field) {
		final Map p = map("tableName", table);
		p.put("fieldName", field);
		p.put("busikey", "k");
		p.put("value", "docs/a.bin");
		// Every request method answers by looking up its first argument in p, so
		// getParameter("tableName") returns the table name.
		return (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				return p.get(args[0]);
			}
		});
	}

	static HttpServletResponse response(final Map headers, final ByteArrayOutputStream out) {
		return (HttpServletResponse) proxy(HttpServletResponse.class, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (m.getName().equals("getOutputStream")) {
					return new ServletOutputStream() {
						public boolean isReady() {
							return true;
						}

						public void setWriteListener(WriteListener l) {
						}

						public void write(int b) {
							out.write(b);
						}
					};
				}
				// Two-argument calls such as setHeader(name, value) are recorded under the header
				// name, one-argument calls under the method name, so setContentLength(3) stores 3
				// under setContentLength.
				headers.put(args.length == 2 ? args[0] : m.getName(), args.length == 2 ? args[1] : args[0]);
				return null;
			}
		});
	}

	static Object proxy(Class c, InvocationHandler h) {
		// A JDK dynamic proxy implementing only interface c, with every call routed to h.
		return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, h);
	}
}
