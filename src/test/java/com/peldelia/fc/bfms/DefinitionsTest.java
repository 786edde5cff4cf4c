/*
 * Checks the BO and ER providers from FormClientFactory and the console's BO template and ER
 * operations, reading back what they store with DBHelper queries. A BO field named group_property
 * is stored as a property nested in a group element, and changing a BO changes the root properties
 * that the form data engine reports for forms bound to it. The ER tests create real tables from
 * definitions, build a namespace tree and filter it by the groups the session user belongs to.
 * Names that would change the SQL built from them must raise IllegalArgumentException.
 */
package com.peldelia.fc.bfms;

import static com.peldelia.bfs.TestSessions.map;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.peldelia.bfs.TestSessions;
import com.peldelia.bfs.client.api.FormClientFactory;
import com.peldelia.bfs.client.api.IBOProvider;
import com.peldelia.bfs.client.api.IERProvider;
import com.peldelia.fc.bfms.bean.BOFieldInfo;
import com.peldelia.fc.bfms.bean.BOInfo;
import com.peldelia.fc.bfms.bean.ERFieldInfo;
import com.peldelia.fc.bfms.bean.ERInfo;
import com.peldelia.fc.bfms.client.api.BFSConsoleFactory;
import com.peldelia.fc.bfms.client.api.IBOTemplateOperation;
import com.peldelia.fc.bfms.client.api.IEROperation;
import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DefinitionsTest {

	/**
	 * Shared by the template test and the ER test, which inserts a BO through it to create a
	 * reference.
	 */
	private final IBOTemplateOperation bo = BFSConsoleFactory.getBFSClientFactory().getBOTemplateOperationInstance();

	private final IEROperation er = BFSConsoleFactory.getBFSClientFactory().getEROperationInstance();

	@Test
	void boProviderKeepsGroupsAndModifies() {
		IBOProvider bos = FormClientFactory.getBOProviderInstance();
		String name = "bo" + DBHelper.newId();
		BOInfo info = new BOInfo();
		info.setName(name);
		info.setNameSpaceId("ns");
		info.getFieldInfos().add(bf("id", true));
		info.getFieldInfos().add(bf("line_qty", false));
		assertTrue(bos.createBO(info));
		// A second create with the same name returns false.
		assertFalse(bos.createBO(info));
		// Stored XML splits line_qty into group "line" holding property "qty".
		assertTrue(((String) DBHelper.queryOne("SELECT boXml FROM BFS_BODEF WHERE name = ?", new Object[] { name })
				.get("boXml")).contains("<group name=\"line\"><property name=\"qty\"/></group>"));
		info.setDescription("d");
		info.getFieldInfos().add(bf("customer", false));
		// A form with status '1', bound to the BO through the bo attribute in its defXml.
		DBHelper.update("INSERT INTO BFS_FORMDEF (id, name, version, status, defXml) VALUES (?, ?, 1, '1', ?)",
				new Object[] { DBHelper.newId(), "f" + name, "<form bo=\"" + name + "\"/>" });
		// Root properties leave out group members, so only id is listed; after modifyBO the new
		// customer field shows up at once.
		assertEquals(Arrays.asList("id"), FormClientFactory.getFormDataEngineHandleInstance().getRootPropertys("f" + name));
		assertTrue(bos.modifyBO(name, info));
		assertEquals(Arrays.asList("id", "customer"), FormClientFactory.getFormDataEngineHandleInstance().getRootPropertys("f" + name));
		BOFieldInfo qty = bf("line_qty", false);
		qty.setChName("Qty");
		qty.setLength(4);
		assertTrue(bos.modifyFieldInfo(name, qty));
		// modifyFieldInfo returns false for a field the BO does not have.
		assertFalse(bos.modifyFieldInfo(name, bf("line_none", false)));
		BOInfo read = bos.getBOInfo(name);
		assertEquals("d", read.getDescription());
		assertEquals("ns", read.getNameSpaceId());
		// Read back in insertion order; the group field keeps position 1 and its full name
		// line_qty.
		assertEquals(3, read.getFieldInfos().size());
		assertTrue(((BOFieldInfo) read.getFieldInfos().get(0)).isKey());
		BOFieldInfo f = (BOFieldInfo) read.getFieldInfos().get(1);
		assertEquals("line_qty|Qty|4|false", f.getName() + "|" + f.getChName() + "|" + f.getLength() + "|" + f.isKey());
		assertTrue(bos.deleteBOByName(name));
		// After deletion the BO reads back as null.
		assertNull(bos.getBOInfo(name));
	}

	@Test
	void erProviderCreatesTheTable() {
		IERProvider ers = FormClientFactory.getERProviderInstance();
		String name = "er" + DBHelper.newId();
		ERInfo info = new ERInfo();
		info.setName(name);
		info.setChName("Customer");
		info.getFieldInfos().add(ef("ID", "VARCHAR", true));
		// NAME starts with a null type; modifyFieldInfo below gives it VARCHAR.
		info.getFieldInfos().add(ef("NAME", null, false));
		assertTrue(ers.createER("ns", info));
		info.getFieldInfos().add(ef("AGE", "INT", false));
		assertTrue(ers.modifyER(name, info));
		assertTrue(ers.modifyFieldInfo(name, ef("NAME", "VARCHAR", false)));
		ERInfo read = ers.getERInfo(name);
		assertEquals("ns|Customer|3", read.getNameSpaceId() + "|" + read.getChName() + "|" + read.getFieldInfos().size());
		assertEquals("VARCHAR", ((ERFieldInfo) read.getFieldInfos().get(1)).getType());
		// The table takes the ER's name and its three fields.
		assertTrue(ers.createTableByERName(name));
		DBHelper.update("INSERT INTO " + name + " (ID, NAME, AGE) VALUES ('1', 'Ann', 30)", null);
		assertEquals("Ann", DBHelper.queryOne("SELECT NAME FROM " + name + " WHERE ID = '1'", null).get("NAME"));
		// Inserting the same ID twice must fail, which DBHelper reports as IllegalStateException;
		// ID is the key field.
		try {
			DBHelper.update("INSERT INTO " + name + " (ID) VALUES ('1')", null);
			fail();
		} catch (IllegalStateException e) {
		}
		assertTrue(ers.deleteERByName(name));
		assertNull(ers.getERInfo(name));
		// With the definition gone, table creation returns false instead of throwing.
		assertFalse(ers.createTableByERName(name));
	}

	@Test
	void boTemplatesKeepToTheirDomains() {
		String name = "tmp" + DBHelper.newId();
		// The second template sits in domain 7; with null passed as the last two arguments only
		// the first is counted, though both names start with name.
		assertEquals(1, bo.insertBO(map("name", name, "boXml", "<bo name=\"" + name + "\"/>"), null, null));
		assertEquals(1, bo.insertBO(map("name", name + "x", "domainId", "7"), null, null));
		assertEquals(1, bo.getBOListCount(name, null, null));
		List list = bo.getBOListWithPage(name, "0", "5", null, null);
		String id = (String) ((Map) list.get(0)).get("id");
		// The second argument is written to the description column.
		assertEquals(1, bo.updateBOByID(id, "b"));
		assertEquals("b", bo.getBOInfoByID(id, null, null).get("description"));
		assertEquals(1, bo.getInsertCheck(name));
		// A form row referring to the template by boDefId; the delete check, reference count and
		// form list then each report it.
		DBHelper.update("INSERT INTO BFS_FORMDEF (id, name, boDefId, domainId) VALUES (?, ?, ?, '0')", new Object[] {
				DBHelper.newId(), "f" + name, id });
		assertEquals(1, bo.getDeleteCheck(id));
		assertEquals(1, bo.getRefTemplateCount(id, null, null));
		assertEquals("f" + name, ((Map) bo.getRefFormListWithPage(id, "0", "5", null, null).get(0)).get("name"));
		assertEquals(1, bo.saveAs(map("id", id, "name", name + "c"), null, null));
		// A second saveAs with the same new name is refused with 0.
		assertEquals(0, bo.saveAs(map("id", id, "name", name + "c"), null, null));
		Map copy = (Map) bo.getBOListWithPage(name + "c", "0", "1", null, null).get(0);
		// The copy's boXml gets the new name in its name attribute and keeps the description.
		assertEquals("<bo name=\"" + name + "c\"/>|b", copy.get("boXml") + "|" + copy.get("description"));
		assertEquals(1, bo.checkForUniqueness("name", name, "1", null));
		assertEquals(0, bo.checkForUniqueness("name", name, "0", id));
		assertEquals(1, bo.deleteBOByID(id));
		assertNull(bo.getBOInfoByID(id, null, null));
	}

	@Test
	void erOperationTreeAndReferences() {
		// top and other are root namespaces; child hangs under top.
		String top = DBHelper.newId(), child = DBHelper.newId(), other = DBHelper.newId(), name = "er" + top;
		DBHelper.update("INSERT INTO BFS_NAMESPACE (id, name, parentId, domainId) VALUES (?, 'top', '0', '0'),"
				+ " (?, 'child', ?, '0'), (?, 'other', '0', '0')", new Object[] { top, child, top, other });
		assertEquals(1, er.insertER(map("name", name, "nameSpaceId", child), null, null));
		assertEquals(1, er.insertER(map("name", name + "x", "nameSpaceId", child, "domainId", "1"), null, null));
		String id = (String) ((Map) er.getERListWithPage(name, "0", "1", null, null).get(0)).get("id");
		// Both ERs are counted, including the one given domainId "1".
		assertEquals(2, er.getERListCount(name, null, null));
		// An empty session gets the whole tree: top holds child, and child holds only the first
		// ER, as a leaf with userData type=0.
		assertTrue(er.getERTreeList("0", null, TestSessions.empty()).contains("id=\"" + top + "\"><item open=\"0\""
				+ " text=\"child\" id=\"" + child + "\"><item open=\"0\" text=\"" + name + "\" id=\"" + id
				+ "\" userData=\"type=0\"/></item></item>"));
		// The user's id doubles as a group id; that group is granted only namespace other.
		String user = DBHelper.newId();
		DBHelper.update("INSERT INTO BFS_GROUP_USER VALUES (?, ?)", new Object[] { user, user });
		DBHelper.update("INSERT INTO BFS_GROUP_POPEDOM VALUES (?, ?)", new Object[] { user, other });
		Map session = new HashMap();
		session.put("userInfo", map("userId", user, "uName", "u"));
		String tree = er.getERTreeList("0", null, TestSessions.session(session));
		// With userInfo in the session, the tree shows other but not top.
		assertTrue(tree.contains("id=\"" + other + "\"") && !tree.contains("id=\"" + top + "\""));
		assertEquals(1, er.updateERByID(map("id", id, "dbXml", "<db/>")));
		assertEquals(1, er.publish(id));
		Map row = er.getERInfoByID(id, null, null);
		// Publishing sets state "1" and keeps the dbXml written by the update; unPublish sets it
		// back to "0".
		assertEquals("1|<db/>", row.get("state") + "|" + row.get("dbXml"));
		assertEquals(1, er.unPublish(id));
		assertEquals("0", er.getERInfoByID(id, null, null).get("state"));
		bo.insertBO(map("name", "bo" + name, "erDefId", id), null, null);
		assertEquals(1, er.getRefBOCount(id, null, null));
		assertEquals(1, er.getDeleteCheck(id));
		// The reference list for an ER returns the referring BO row.
		assertEquals("bo" + name, ((Map) er.getRefFormListWithPage(id, "0", "5", null, null).get(0)).get("name"));
		assertEquals(1, er.getInsertCheck(name));
		assertEquals(0, er.checkForUniqueness("name", name, "0", id));
		assertEquals(1, er.deleteERByID(id));
		// Only the second ER remains after the delete.
		assertEquals(1, er.getERListCount(name, null, null));
	}

	@Test
	void badNamesAreRefused() {
		ERInfo info = new ERInfo();
		info.setName("bad" + DBHelper.newId());
		// The field name carries SQL text; createER still stores the definition, but building the
		// table from it must throw.
		info.getFieldInfos().add(ef("ID); DROP TABLE BFS_USER; --", null, false));
		assertTrue(FormClientFactory.getERProviderInstance().createER("ns", info));
		try {
			FormClientFactory.getERProviderInstance().createTableByERName(info.getName());
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			// A column argument that is not a plain name is refused.
			er.checkForUniqueness("name = name OR 1", "x", "1", null);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	private static BOFieldInfo bf(String name, boolean key) {
		BOFieldInfo f = new BOFieldInfo();
		f.setName(name);
		f.setKey(key);
		return f;
	}

	private static ERFieldInfo ef(String name, String type, boolean key) {
		ERFieldInfo f = new ERFieldInfo();
		f.setName(name);
		f.setType(type);
		// Key fields get length 32, other fields 0.
		f.setLength(key ? 32 : 0);
		f.setKey(key);
		return f;
	}
}
