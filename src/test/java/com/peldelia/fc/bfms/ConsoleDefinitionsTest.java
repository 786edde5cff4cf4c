/*
 * Exercises the console's function, window, variable, data-function, data-source and lookup
 * operations through one client factory, against the database DBHelper reaches. Each test builds
 * its names from DBHelper.newId(), so its filters match only its own rows whatever else the tables
 * hold. Insert calls are expected to write the new row's id back into the map they receive, and
 * later steps read it from there. The lookup tests create real tables and ER and BO definition
 * rows by plain SQL, so that a BO name can be resolved to the table it reads.
 */
package com.peldelia.fc.bfms;

import static com.peldelia.bfs.TestSessions.map;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.peldelia.fc.bfms.client.api.BFSConsoleFactory;
import com.peldelia.fc.bfms.client.api.IBFSClientFactory;
import com.peldelia.fc.bfms.client.api.IDataFunctionOperation;
import com.peldelia.fc.bfms.client.api.IDataSourceOperation;
import com.peldelia.fc.bfms.client.api.IFunctionOperation;
import com.peldelia.fc.bfms.client.api.ILookUpOperation;
import com.peldelia.fc.bfms.client.api.IVarOperation;
import com.peldelia.fc.bfms.client.api.IWindowOperation;
import com.peldelia.fc.bfms.server.api.DBHelper;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ConsoleDefinitionsTest {

	/**
	 * One factory for all tests; each test asks it for its own operation instance.
	 */
	private static final IBFSClientFactory F = BFSConsoleFactory.getBFSClientFactory();

	@Test
	void functionCycleWithFourFilters() {
		IFunctionOperation op = F.getFunsOperationInstance();
		String n = DBHelper.newId();
		Map m = map("funChName", "fn" + n + "x", "javaOrJs", "js", "funType", "t", "sysFun", "0", "params", "a");
		assertEquals(1, op.InsertFuns(m));
		String id = (String) m.get("id");
		assertEquals(1, op.getInsertCheck("fn" + n + "x"));
		// The name filter matches part of funChName ("fn" + n + "x" contains n + "x").
		assertEquals(1, op.getFunsListCount(n + "x", "js", "t", "0"));
		// No match when the language filter is "j" while the row holds "js"; null and "" are
		// passed for the other two filters.
		assertEquals(0, op.getFunsListCount(n + "x", "j", null, ""));
		assertEquals(id, ((Map) op.getFunsListWithPage(n + "x", "", "t", null, "0", "5").get(0)).get("id"));
		assertEquals("a", op.getFunsByID(id).get("params"));
		m.put("params", "b");
		// The same map is reused, so the update finds its row by the id the insert stored in it.
		assertEquals(1, op.UpdateFunsByID(m));
		assertEquals("b", op.getFunsPreUpdate(id).get("params"));
		// Expects 0 with "0" and the row's own id, and 1 on the next line with "1", no id and the
		// column name in upper case, so the column name is matched without regard to case.
		assertEquals(0, op.checkForUniqueness("funChName", "fn" + n + "x", "0", id));
		assertEquals(1, op.checkForUniqueness("FUNCHNAME", "fn" + n + "x", "1", ""));
		assertEquals(1, op.deleteFunsByID(id));
		// A deleted id reads back as null, not as an exception.
		assertNull(op.getFunsByID(id));
	}

	@Test
	void windowCycleFilteredByNameAndUrlWithPaging() {
		IWindowOperation op = F.getWindowOperationInstance();
		String n = "w" + DBHelper.newId() + "x";
		String id = null;
		// Three windows, n0 to n2; i % 2 gives URLs ending /0, /1, /0, and id ends as n2's id.
		for (int i = 0; i < 3; i++) {
			Map m = map("windowName", n + i, "windowUrl", "/" + n + "/" + i % 2, "params", "p");
			assertEquals(1, op.InsertWin(m));
			id = (String) m.get("id");
		}
		assertEquals(3, op.getWinListCount(n, ""));
		// With a null name filter, the URL filter n + "/0" matches windows 0 and 2.
		assertEquals(2, op.getWinListCount(null, n + "/0"));
		// An offset of 1 out of three rows leaves n1 and n2, with n1 first.
		List page = op.getWinListWithPage(n, null, "1", "5");
		assertEquals(2, page.size());
		assertEquals(n + "1", ((Map) page.get(0)).get("windowName"));
		assertEquals(1, op.getInsertCheck(n + "2"));
		// The map holds only id and params; the check on windowName below shows the other columns
		// are kept.
		assertEquals(1, op.UpdateWinByID(map("id", id, "params", "q")));
		assertEquals("q", op.getWinPreUpdate(id).get("params"));
		assertEquals(n + "2", op.getWinByID(id).get("windowName"));
		assertEquals(0, op.checkForUniqueness("windowName", n + "2", "0", id));
		assertEquals(1, op.deleteWinByID(id));
	}

	@Test
	void varCycleCountsTheRulesThatNameIt() {
		IVarOperation op = F.getVarOperationInstance();
		String ns = DBHelper.newId();
		String name = "v" + ns;
		Map m = map("name", name, "type", "1", "reflector", "r", "nameSpaceId", ns);
		assertEquals(1, op.InsertVar(m));
		String id = (String) m.get("id");
		// The insert check depends on both name and type: type "2" finds nothing.
		assertEquals(1, op.getInsertCheck(name, "1"));
		assertEquals(0, op.getInsertCheck(name, "2"));
		assertEquals(1, op.getVarListCount(ns, "1"));
		assertEquals(0, op.getVarListCount(ns, "2"));
		assertEquals(id, ((Map) op.getVarListWithPage(ns, "0", "5", "").get(0)).get("id"));
		assertEquals(1, op.UpdateVarByID(id, "r2", "p2"));
		assertEquals("r2", op.getVarPreUpdate(id).get("reflector"));
		assertEquals("p2", op.getVersioinInfoByID(id).get("params"));
		// No form rule names the variable yet, so the delete check is 0.
		assertEquals(0, op.getDeleteCheck(id));
		// Rule a names the variable; rule b names a longer identifier that only starts with it.
		// The greater-than sign is escaped as &gt; to keep the attribute well formed.
		String rules = "<form name=\"f\"><rule name=\"a\" xpath=\"x\" type=\"1\" content=\"" + name + " &gt; 1\"/>"
				+ "<rule name=\"b\" xpath=\"x\" type=\"1\" content=\"" + name + "9 &gt; 1\"/></form>";
		// A second form holds a defXml that is not well-formed XML but still contains the name.
		DBHelper.update("INSERT INTO BFS_FORMDEF (id, name, version, type, status, testDb, defXml) VALUES"
				+ " (?, ?, 1, 'form', '0', '0', ?), (?, ?, 1, 'form', '0', '0', ?)", new Object[] { DBHelper.newId(),
				"f" + name, rules, DBHelper.newId(), "g" + name, "<form><rule content=\"" + name + "\">" });
		// Exactly one reference must be counted across rule a, rule b and the broken second form.
		assertEquals(1, op.getDeleteCheck(id));
		assertEquals(0, op.checkForUniqueness("name", name, "0", id));
		assertEquals(1, op.deleteVarByID(id));
	}

	@Test
	void dataFunctionCycle() {
		IDataFunctionOperation op = F.getDataFunctionOperationInstance();
		String n = "d" + DBHelper.newId() + "x";
		Map m = map("name", n, "flag", "1", "dataFunUrl", "/d/" + n, "type", "s", "busiPackId", "b");
		assertEquals(1, op.InsertData(m));
		String id = (String) m.get("id");
		assertEquals(1, op.getInsertCheck(n, "s"));
		// The URL filter "/d/" matches part of dataFunUrl "/d/" + n; flag "0" on the next line
		// misses the row's flag "1".
		assertEquals(1, op.getDataListCount(n, "1", "/d/"));
		assertEquals(0, op.getDataListCount(n, "0", null));
		assertEquals(id, ((Map) op.getDataListWithPage(n, null, n, "0", "5").get(0)).get("id"));
		// Partial update: only flag changes, and busiPackId "b" is still read back below.
		assertEquals(1, op.UpdateDataByID(map("id", id, "flag", "0")));
		assertEquals("0", op.getDataPreUpdate(id).get("flag"));
		assertEquals("b", op.getDataPreUpdate(id).get("busiPackId"));
		assertEquals(1, op.checkForUniqueness("name", n, "1", null));
		assertEquals(1, op.deleteDataFunctionByID(id));
	}

	@Test
	void dataSourceCycleAndConnectionTest() {
		IDataSourceOperation op = F.getDataSourceOperation();
		String n = "ds" + DBHelper.newId() + "x";
		// An in-memory H2 URL named after n, so the connection check opens a database of its own.
		Map m = map("name", n, "type", "h2", "driver", "org.h2.Driver", "url", "jdbc:h2:mem:" + n, "user", "sa");
		assertEquals(1, op.insertDataSource(m, null, null));
		String id = (String) m.get("id");
		assertEquals(1, op.getDataSourceListCount(n, "h2"));
		assertEquals(0, op.getDataSourceListCount(n, "h"));
		assertEquals(id, ((Map) op.getDataSourceListWithPage(map("name", n, "type", "h2"), "0", "5", null, null).get(0)).get("id"));
		assertTrue(op.getDataSourceList().size() >= 1);
		assertTrue(op.testDataSource(op.getDataSourceInfoById(id, null, null)));
		// No driver accepts this URL; testDataSource must then return false rather than throw.
		m.put("url", "jdbc:nosuchdb:" + n);
		assertEquals(1, op.updateDataSource(m, null, null));
		assertFalse(op.testDataSource(op.getDataSourceInfoById(id, null, null)));
		assertEquals(0, op.checkForUniqueness("name", n, "0", id));
		assertEquals(1, op.delDataSourceById(id, null, null));
	}

	/** A BO (version 2 of 2) over an entity table of three rows, named in another case; returns the BO name. */
	private static String lookupBo(String table) {
		// n is the ER definition id and part of the BO name.
		String n = DBHelper.newId();
		DBHelper.update("CREATE TABLE " + table + " (ID VARCHAR, NAME VARCHAR, CITY VARCHAR)", null);
		// Two of the three rows have CITY X.
		DBHelper.update("INSERT INTO " + table + " VALUES ('1', 'A', 'X'), ('2', 'B', 'X'), ('3', 'C', 'Y')", null);
		DBHelper.update("INSERT INTO BFS_ERDEF (id, name, version) VALUES (?, ?, 1)", new Object[] { n, table.toLowerCase() });
		// Property names go through group "line", so "line_qty" addresses qty; city has no chName.
		String xml = "<bo name=\"b\"><property name=\"name\" chName=\"Name\"/><group name=\"line\">"
				+ "<property name=\"qty\" chName=\"Qty\"/></group><property name=\"city\"/></bo>";
		// Both rows share the BO name; the version-1 row points at ER '0' with an empty bo, so
		// only the version-2 row leads to the table.
		DBHelper.update("INSERT INTO BFS_BODEF (id, name, version, boXml, erDefId) VALUES (?, ?, 2, ?, ?), (?, ?, 1, '<bo/>', '0')",
				new Object[] { DBHelper.newId(), "bo" + n, xml, n, DBHelper.newId(), "bo" + n });
		return "bo" + n;
	}

	@Test
	void lookUpReadsTheBoTableAndChNames() {
		ILookUpOperation op = F.getLookUpOperation();
		String n = DBHelper.newId();
		// This table's name differs from the lookup table's only where that one has an underscore;
		// the asserts below read NAME values, which only the LK_ table has.
		DBHelper.update("CREATE TABLE LKX" + n + " (PRICE INT)", null);
		String bo = lookupBo("LK_" + n);
		// Fields are given in lower case, but the row keys come back upper case (NAME); filter
		// city=X with offset 0 and at most 5 rows gives A and B, two columns each.
		Map[] rows = op.getLookUpDatas(bo, new String[] { "name", "id" }, "city=X", 0, 5);
		assertEquals(2, rows.length);
		assertEquals(2, rows[0].size());
		assertEquals("A", rows[0].get("NAME"));
		// No filter, offset 1, one row: the second row, B.
		rows = op.getLookUpDatas(bo, new String[] { "name" }, "", 1, 1);
		assertEquals("B", rows[0].get("NAME"));
		assertEquals(1, rows.length);
		// Null fields returns all three columns; spaces around "=" and a comma between conditions
		// are accepted, and a row count of 0 still returns a row.
		assertEquals(3, op.getLookUpDatas(bo, null, " city = Y , id=3", 0, 0)[0].size());
		assertEquals(3, op.getLookUpDatas(lookupBo("USERS"), null, "", 0, 0)[0].size());
		// Each name maps to its chName where one is set (line_qty to Qty), otherwise to itself
		// (city).
		assertArrayEquals(new String[] { "Name", "Qty", "city" },
				op.getChNames(bo, new String[] { "name", "line_qty", "city" }));
	}

	@Test
	void lookUpRefusesUnknownFieldsAndBadFilters() {
		String bo = lookupBo("LK" + DBHelper.newId());
		// Refused in turn: a field name containing a space, a filter on zip (neither a BO property
		// nor a column), a condition without "=", and an unknown BO name.
		refused(bo, new String[] { "x y" }, null);
		refused(bo, null, "zip=1");
		refused(bo, null, "city");
		refused("no" + bo, null, null);
	}

	private static void refused(String bo, String[] fields, String filter) {
		try {
			F.getLookUpOperation().getLookUpDatas(bo, fields, filter, 0, 5);
			// fail sits inside the try, but its AssertionError is not an IllegalArgumentException,
			// so the catch below never swallows it.
			fail(bo + " " + filter);
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().startsWith("BFS:"));
		}
	}
}
