/*
 * Exercises form template and instance-library operations. Helpers insert namespace and entry rows
 * by SQL, while form versions are stored through InsertVersion and found again by name, newest
 * version first. Tests walk a template through versioning, publishing, copying and deleting, check
 * list counts, paging and filters, test and runtime libraries and link data, and compare the XML
 * trees built for entries, the instance library and the catalogue. Namespace and entry names equal
 * their ids, which lets the tests build expected tree XML and paths straight from ids.
 */
package com.peldelia.fc.bfms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.peldelia.bfs.client.api.FormClientManagementFactory;
import com.peldelia.fc.bfms.client.api.BFSConsoleFactory;
import com.peldelia.fc.bfms.client.api.IFormInstanceOperation;
import com.peldelia.fc.bfms.client.api.IFormTemplateOperation;
import com.peldelia.fc.bfms.client.api.IFormUiService;
import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FormTemplateTest {

	private static final IFormTemplateOperation T = BFSConsoleFactory.getBFSClientFactory().getFormTemplateOperationInstance();

	private static final IFormInstanceOperation I = BFSConsoleFactory.getBFSClientFactory().getFormInstOperationInstance();

	private static String uniq(String prefix) {
		return prefix + DBHelper.newId();
	}

	/** A namespace whose name is its id. */
	private static String ns(String parentId) {
		String id = uniq("ns");
		DBHelper.update("INSERT INTO BFS_NAMESPACE (id, name, parentId, domainId) VALUES (?, ?, ?, '0')", new Object[] { id, id, parentId });
		return id;
	}

	/** An entry whose name is its id. */
	private static String pack(String ns) {
		String id = uniq("pk");
		DBHelper.update("INSERT INTO BFS_BUSIPACK (id, name, nameSpaceId, domainId) VALUES (?, ?, ?, '0')", new Object[] { id, id, ns });
		return id;
	}

	private static String id(String name) {
		// Several versions share a name, so the newest version's id is read.
		return (String) DBHelper.queryOne("SELECT id FROM BFS_FORMDEF WHERE name = ? ORDER BY version DESC", new Object[] { name }).get("id");
	}

	/** Stores the next version of name through InsertVersion; returns its id. */
	private static String form(String name, String pack, String type, String domainId, String defXml) {
		Map m = new HashMap();
		m.put("name", name);
		m.put("busiPackId", pack);
		m.put("type", type);
		m.put("domainId", domainId);
		m.put("defXml", defXml);
		// Each call with an existing name adds the next version, as v2 shows in templateLifecycle.
		assertEquals(1, T.InsertVersion(m, null, null));
		return id(name);
	}

	@Test
	void templateLifecycle() {
		String ns = ns("0"), pack = pack(ns), name = uniq("f"), copy = uniq("c");
		// The prefilled map already names the entry's namespace, so only a name has to be added
		// before inserting.
		Map pre = T.getTemplatePreNew(pack, "form", null, null);
		assertEquals(ns, pre.get("nameSpaceId"));
		pre.put("name", name);
		assertEquals(1, T.InsertVersion(pre, null, null));
		String v1 = id(name), v2 = form(name, pack, "form", null, null);
		// Two form versions exist for the name and none of type frame.
		assertEquals(2, T.getInsertCheck(name, "form"));
		assertEquals(0, T.getInsertCheck(name, "frame"));
		assertEquals(1, T.UpdateTempateExtByID(v1, "d", "vd", "Ch"));
		// UpdateTempateByID overwrites description and versionDesc but leaves the chName set by
		// the call before.
		assertEquals(1, T.UpdateTempateByID(v1, "d2", "vd2"));
		assertEquals(1, T.publishTemplateByID(v1));
		Map info = T.getVersioinInfoByID(v1, null, null);
		assertEquals("Ch vd2 d2 1", info.get("chName") + " " + info.get("versionDesc") + " " + info.get("description") + " " + info.get("status"));
		assertEquals(1, T.unpublishTemplateByID(v1));
		assertEquals("0 2", T.getTemplatePreUpdate(v1, null, null).get("status") + " " + T.getTemplatePreUpdate(v2, null, null).get("version"));
		// Publishing a new version from v1 adds version 3, already published, carrying v1's
		// chName.
		assertEquals(1, T.publishNewVersionByID(v1));
		Map v3 = T.getVersioinInfoByID(id(name), null, null);
		assertEquals("3 1 Ch", v3.get("version") + " " + v3.get("status") + " " + v3.get("chName"));
		Map as = new HashMap();
		as.put("id", v1);
		as.put("name", copy);
		assertEquals(1, T.saveAs(as, null, null));
		// A second saveAs to a name already taken returns 0.
		assertEquals(0, T.saveAs(as, null, null));
		assertEquals(1, T.checkForUniqueness("name", copy, "1", ""));
		// Passing the copy's own id keeps its own row from counting against the name.
		assertEquals(0, T.checkForUniqueness("name", copy, "0", id(copy)));
		// The path is namespace/entry/name, all raw ids here because of the helpers.
		assertEquals(ns + "/" + pack + "/" + name, T.getTempTempletPath(name));
		assertEquals(2, T.getDeleteCheck(v1));
		assertEquals(1, T.deleteTemplateByID(v1));
		// After deleting v1, versions 2 and 3 remain, so the check reports 2.
		assertEquals(2, T.getInsertCheck(name, ""));
	}

	@Test
	void listsFilterByEntryTypeQueryMapAndDomain() {
		// a gets two versions in domains 0 and 1; the entry also gets one frame and one form in
		// domain 9.
		String pack = pack(ns("0")), a = uniq("a");
		String a1 = form(a, pack, "form", "0", null);
		form(a, pack, "form", "1", null);
		form(uniq("b"), pack, "frame", null, null);
		form(uniq("c"), pack, "form", "9", null);
		assertEquals(3, T.getTemplateListCount(pack, "", null, null));
		assertEquals(1, T.getTemplateListCount(pack, "frame", null, null));
		// Page start 1 with size 5 is expected to return version 2 of a first.
		Map second = (Map) T.getTemplateListWithPage(pack, "1", "5", "form", null, null).get(0);
		assertEquals(a + " 2", second.get("name") + " " + second.get("version"));
		Map q = new HashMap();
		q.put("busiPackId", pack);
		// The name filter matches part of a name: for a name such as a42 it searches 42 and still
		// finds both versions of a.
		q.put("name", a.substring(1));
		q.put("chName", "");
		assertEquals(2, T.getTemplateListExtCount(q, "form", null, null));
		assertEquals(1, T.getTemplateListExtWithPage(q, "0", "1", "", null, null).size());
		// the adapter's DOMAINID = '0' leaves the domain 1 version out
		assertEquals(1, T.getTemplateVersionList(a1, "", null, null).split("<version ").length - 1);
		// A version filter that matches nothing gives an empty versions element.
		assertEquals("<versions></versions>", T.getTemplateVersionList(a1, "zz", null, null));
		// A filter key the query does not know is expected to raise IllegalArgumentException.
		q.put("nope", "x");
		try {
			T.getTemplateListExtCount(q, "", null, null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	void testAndRuntimeLibrariesAndLinks() {
		String pack = pack(ns("0")), f = form(uniq("t"), pack, "form", null, null);
		// No test-library record exists until moveToTestdb.
		assertNull(T.getTempTestdbInfo(f));
		assertEquals(1, T.moveToTestdb(f));
		assertEquals(1, T.getTemplateTestdbListCount(pack, "form", null, null));
		assertEquals(f, ((Map) T.getTemplateTestdbListWithPage(pack, "0", "9", "", null, null).get(0)).get("id"));
		assertEquals(f, T.getTempTestdbInfo(f).get("id"));
		assertEquals(1, T.delTestdb(f));
		assertEquals(0, T.getTemplateTestdbListCount(pack, "", null, null));
		assertEquals(1, T.moveToRuntimeLib(f));
		assertEquals("1", T.getTemplatePreUpdate(f, null, null).get("runtimeLib"));
		Map links = new HashMap();
		links.put("formDefId", f);
		links.put("bo", "b1");
		links.put("var", "v1, v2");
		// One bo plus the comma-separated var list v1, v2 give three links.
		assertEquals(3, T.InsertTMData(links, null, null));
		links.remove("bo");
		links.put("var", "v3");
		// Without a bo key only the var links are replaced, so b1 survives next to v3, and rule
		// reads as empty.
		assertEquals(1, T.InsertTMData(links, null, null));
		Map got = T.getTMData(f);
		assertEquals("b1|v3|", got.get("bo") + "|" + got.get("var") + "|" + got.get("rule"));
		assertEquals(2, T.getDeleteCheck(f));
		links.put("formDefId", "none");
		// An unknown formDefId stores nothing.
		assertEquals(0, T.InsertTMData(links, null, null));
	}

	@Test
	void entryTreeShowsHighestPublishedVersionPerName() {
		String pack = pack(ns("0")), n = uniq("p");
		// Versions 1 and 2 are published, 3 is not, and the second name has no published version,
		// so the tree holds one item, for n, pointing at v2.
		T.publishTemplateByID(form(n, pack, "form", null, null));
		String v2 = form(n, pack, "form", null, null);
		T.publishTemplateByID(v2);
		form(n, pack, "form", null, null);
		form(uniq("u"), pack, "form", null, null);
		assertEquals("<tree id=\"" + pack + "\"><item open=\"0\" text=\"" + n + "\" id=\"" + v2 + "\" userData=\"type=1\"/></tree>",
				FormClientManagementFactory.getFormManagementHandleInstance().getFormTemplateList(pack));
	}

	@Test
	void instanceLibraryTreeAndInstances() {
		String top = ns("0"), sub = ns(top), pack = pack(sub), n = uniq("i");
		Map m = I.getTemplatePreNew(pack, "form", null, null);
		m.put("name", n);
		assertEquals(1, I.InsertVersion(m));
		assertEquals(1, I.getInsertCheck(n, "form"));
		String f = id(n);
		// This domain 1 form in the same entry stays out of the instance tree, which lists only n
		// v1.
		form(uniq("h"), pack, "form", "1", null);
		String packItem = "<item open=\"0\" text=\"" + pack + "\" id=\"" + pack + "\" userData=\"type=2\"><item open=\"0\" text=\"" + n
				+ " v1\" id=\"" + f + "\" userData=\"type=1\"/></item>";
		// From root 0 the tree nests top, then sub, then the entry with its form.
		assertTrue(I.getTemplateTreeList("0", null, null).contains("<item open=\"0\" text=\"" + top + "\" id=\"" + top
				+ "\"><item open=\"0\" text=\"" + sub + "\" id=\"" + sub + "\">" + packItem + "</item></item>"));
		assertEquals("<tree id=\"" + sub + "\">" + packItem + "</tree>", I.getTemplateTreeList(sub, null, null));
		assertEquals(1, I.publishTemplateByID(f));
		assertEquals("1", I.getVersioinInfoByID(f).get("status"));
		assertEquals(1, I.unpublishTemplateByID(f));
		assertEquals("0", I.getTemplatePreUpdate(f, null, null).get("status"));
		for (int i = 0; i < 3; i++) {
			// Rows go in directly as non-test instances of f.
			DBHelper.update("INSERT INTO BFS_FORMINST (id, formDefId, test) VALUES (?, ?, '0')", new Object[] { DBHelper.newId(), f });
		}
		assertEquals(3, I.getInstListCount(f));
		// Paging from 1 over three instances returns the last two.
		assertEquals(2, I.getInstListWithPage(f, "1", "5").size());
		// The delete check counts the instances, and deleting the template removes them as well.
		assertEquals(3, I.getDeleteCheck(f));
		assertEquals(1, I.deleteTemplateByID(f));
		assertEquals(0, I.getInstListCount(f));
	}

	@Test
	void catalogueAndSections() {
		String pack = pack(ns("0")), n = uniq("s");
		String xml = "<form name=\"" + n + "\"><section name=\"a\" chName=\"A\"><data name=\"x\" chName=\"X\" xpath=\"o_x\" controlType=\"1\"/>"
				+ "</section><section name=\"b\"/></form>";
		String f1 = form(n, pack, "form", null, xml);
		// Only f1 is published; getFormDetail is expected to return f1, while the category of
		// domain 0 lists the unpublished f2.
		T.publishTemplateByID(f1);
		String f2 = form(n, pack, "form", null, xml);
		IFormUiService s = BFSConsoleFactory.getBFSClientFactory().getFormServiceInstance();
		assertTrue(s.getFormDetail(n).contains("id=\"" + f1 + "\""));
		assertTrue(s.getFormCategoryXml("0").contains("id=\"" + f2 + "\""));
		String finance = ns("0"), audits = uniq("pk"), a = uniq("a");
		// Entry audits and its form live in domain 1, so they appear in category 1 under namespace
		// finance and not in category 0.
		DBHelper.update("INSERT INTO BFS_BUSIPACK (id, name, nameSpaceId, domainId) VALUES (?, ?, ?, '1')", new Object[] { audits, audits, finance });
		String audit = form(a, audits, "form", "1", null);
		assertTrue(s.getFormCategoryXml("1").contains("id=\"" + finance + "\"><item open=\"0\" text=\"" + audits + "\" id=\"" + audits
				+ "\" userData=\"type=2\"><item open=\"0\" text=\"" + a + " v1\" id=\"" + audit + "\""));
		assertFalse(s.getFormCategoryXml("0").contains(audits));
		assertEquals(2, s.getFormListXml(new String[] { f1, f2 }).split("<form ").length - 1);
		// Without a section name both sections of f1 come back; naming a returns only that section
		// with its data field.
		assertEquals(2, s.getFormSectionXml(new String[] { f1 }).split("<section ").length - 1);
		String one = s.getFormSectionXml(new String[] { f1 }, "a");
		assertTrue(one.contains("xpath=\"o_x\"") && !one.contains("name=\"b\""));
	}
}
