/*
 * Exercises namespace, entry, user and user-group operations through the console factory, most
 * calls passing a session from TestSessions that holds no user unless a test builds one from a
 * login. Helpers create a namespace or entry through the service and recover its id by scanning
 * the parent's list for the name, which only works because each name carries a fresh id. The last
 * test joins the parts: a user whose group is granted one namespace sees just that namespace and
 * its entries in trees built from its session.
 */
package com.peldelia.fc.bfms;

import static com.peldelia.bfs.TestSessions.map;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldelia.bfs.TestSessions;
import com.peldelia.bfs.client.api.FormClientManagementFactory;
import com.peldelia.fc.bfms.client.api.BFSConsoleFactory;
import com.peldelia.fc.bfms.client.api.IBusiPackOperation;
import com.peldelia.fc.bfms.client.api.INamespaceOperation;
import com.peldelia.fc.bfms.client.api.IUserGroupOperation;
import com.peldelia.fc.bfms.client.api.IUserOperation;
import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

class NamespaceUserTest {

	static final HttpSession S = TestSessions.empty();
	static final INamespaceOperation NS = BFSConsoleFactory.getBFSClientFactory().getNamespaceOperationInstance();
	static final IBusiPackOperation PACKS = BFSConsoleFactory.getBFSClientFactory().getBusiPackOperationInstance();
	static final IUserOperation USERS = BFSConsoleFactory.getBFSClientFactory().getUserOperationInstance();
	static final IUserGroupOperation GROUPS = BFSConsoleFactory.getBFSClientFactory().getUserGroupOperationInstance();

	/**
	 * Linear scan by name; returns column key of the first matching row, or null when no row has
	 * that name.
	 */
	static String idOf(List rows, String key, String name) {
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			if (name.equals(row.get("name"))) {
				return (String) row.get(key);
			}
		}
		return null;
	}

	static String ns(String name, String parent) {
		assertEquals(1, NS.InsertNamespace(name, "1", parent, null, S));
		// The new id is only known by listing the parent's children and matching the name.
		return idOf(NS.getNameSpaceListWithPage(parent, "", "", null, S), "id", name);
	}

	static String pack(String name, String nameSpaceId) {
		assertEquals(1, PACKS.insertPack(map("name", name, "chName", name + "C", "nameSpaceId", nameSpaceId), null, S));
		// Only the first ten entries are searched, enough for the fresh namespaces used here.
		return idOf(PACKS.getPackListWithPage(nameSpaceId, "0", "10", null, S), "id", name);
	}

	@Test
	void namespaces() {
		String n = "ns" + DBHelper.newId();
		String top = ns(n, "0");
		String child = ns(n + "c", top);
		assertEquals(1, NS.getNameSpaceListCount(top, null, S));
		assertEquals(1, NS.getNameSpaceListWithPage(top, "0", "5", null, S).size());
		// The tree from root 0 nests child inside top.
		assertTrue(NS.getNameSpaceTreeList("0", null, S).contains("text=\"" + n + "\" id=\"" + top
				+ "\"><item open=\"0\" text=\"" + n + "c\" id=\"" + child + "\"/></item>"));
		// The count spans every namespace, so the two made here give at least 2, and the unpaged
		// list must match it.
		int all = NS.getNameSpaceListCountForCommonNameSpaceOperation(null, S);
		assertTrue(all >= 2);
		assertEquals(all, NS.getNameSpaceListWithPageForCommonNameSpaceOperation("0", "", null, S).size());
		assertEquals(1, NS.UpdateNamespaceByID(child, n + "d", "2"));
		assertEquals(n + "d", NS.getNameSpaceByID(child, null, S).get("name"));
		// getParentId is expected to return top both for a grandchild of top and for top itself.
		assertEquals(top, NS.getParentId(ns(n + "e", child)));
		assertEquals(top, NS.getParentId(top));
		NS.InsertNamespace("b" + n, "9", child, null, S);
		NS.InsertNamespace("a" + n, "10", child, null, S);
		// Children of child are now e, b and a, and the list is expected to hold b at index 1.
		assertEquals("b" + n, ((Map) NS.getNameSpaceListWithPage(child, "", "", null, S).get(1)).get("name"));
		assertEquals(1, NS.checkForUniqueness("name", n, "1", null));
		// With "0" and top's own id, the name counts as unused.
		assertEquals(0, NS.checkForUniqueness("name", n, "0", top));
		assertEquals(1, NS.deleteNamespaceByID(child, null, S));
		assertNull(NS.getNameSpaceByID(child, null, S));
	}

	@Test
	void entries() {
		String n = "pk" + DBHelper.newId();
		String space = ns(n, "0");
		String id = pack(n, space);
		assertEquals(n + "C", PACKS.getPackInfoByID(id, null, S).get("chName"));
		assertEquals(1, PACKS.updatePackByID(id, n + "D", "d"));
		assertEquals(1, PACKS.getPackListCount(space, null, S));
		String item = "<item open=\"0\" text=\"" + n + "D\" id=\"" + id + "\" userData=\"type=2\"/>";
		// The item text is the name set by the update, nested in the namespace's item.
		assertTrue(PACKS.getNameSpaceTreeList("0", null, S).contains("id=\"" + space + "\">" + item + "</item>"));
		String found = "<tree id=\"0\"><item open=\"0\" text=\"" + n + "\" id=\"" + space + "\">" + item + "</item></tree>";
		// Searching by name n returns a tree from root 0 holding the namespace and the entry; the
		// handle gives the same tree for the name or for the entry id.
		assertEquals(found, PACKS.getPacksTreeList(n, null, S));
		assertEquals(found, FormClientManagementFactory.getFormManagementHandleInstance().getBusiPackInfoByBusiCatalogID(n, ""));
		assertEquals(found, FormClientManagementFactory.getFormManagementHandleInstance().getBusiPackInfoByBusiCatalogID(id, ""));
		assertEquals("<tree id=\"" + space + "\">" + item + "</tree>", PACKS.getNameSpaceTreeList(space, null, S));
		assertEquals(1, FormClientManagementFactory.getFormManagementHandleInstance().queryPackList(space).size());
		assertEquals(1, PACKS.getInsertCheck(n));
		assertEquals(0, PACKS.getUpdateCheck(id, n));
		String other = pack(n + "o", space);
		assertEquals(1, PACKS.getUpdateCheck(other, n + "D"));
		assertEquals(0, PACKS.getUpdateCheck(other, n));
		assertEquals(1, PACKS.checkForUniqueness("name", n, "1", null));
		assertEquals(0, PACKS.getDeleteCheck(id));
		DBHelper.update("INSERT INTO BFS_FORMDEF (id, busiPackId) VALUES (?, ?)", new Object[] { DBHelper.newId(), id });
		// One form row pointing at the entry turns the delete check from 0 to 1.
		assertEquals(1, PACKS.getDeleteCheck(id));
		assertTrue(PACKS.getBusiPackList().size() >= 1);
		assertEquals(1, PACKS.deletePackByID(id));
		assertNull(PACKS.getPackInfoByID(id, null, S));
	}

	@Test
	void users() {
		String u = "u" + DBHelper.newId();
		assertEquals(1, USERS.insertUser(map("uName", u, "uPass", "pw", "chName", "Ann")));
		// A second user with the same uName is not inserted.
		assertEquals(0, USERS.insertUser(map("uName", u, "uPass", "x", "chName", "Bob")));
		assertEquals(1, USERS.checkUserName(u));
		assertEquals(1, USERS.getUserListCount(u));
		assertEquals(1, USERS.getUserListWithPage(u, "0", "10", null, S).size());
		Map info = USERS.Login(u, "pw");
		String userId = (String) info.get("userId");
		assertEquals("Ann", USERS.getUser(userId).get("chName"));
		assertNull(USERS.Login(u, "bad"));
		// syncLogin finds the same user by name alone, with no password.
		assertEquals(userId, USERS.syncLogin(u).get("userId"));
		assertEquals(1, USERS.delUser(userId));
		assertNull(USERS.getUser(userId));
	}

	@Test
	void groups() {
		String g = "g" + DBHelper.newId();
		assertEquals(1, GROUPS.insertGroup(map("name", g, "description", "top", "parentId", "0"), null, S));
		// A group with a null parentId still appears in the list under 0.
		assertEquals(1, GROUPS.insertGroup(map("name", g + "b", "description", "sub", "parentId", null), null, S));
		List tops = GROUPS.getUserGroupListWithPage("0", "", "", null, S);
		String a = idOf(tops, "id", g);
		String b = idOf(tops, "id", g + "b");
		assertEquals(1, GROUPS.moveToUserGroup(map("id", b, "parentId", a)));
		// Moving a under its own child b is refused.
		assertEquals(0, GROUPS.moveToUserGroup(map("id", a, "parentId", b)));
		// Updating only the name keeps the description sub.
		assertEquals(1, GROUPS.updateGroup(map("id", b, "name", g + "c")));
		assertEquals("sub", GROUPS.getUserGroup(b).get("description"));
		assertEquals(1, GROUPS.getUserGroupListCount(a, null, S));
		assertEquals(1, GROUPS.getUserGroupListWithPage(a, "0", "5", null, S).size());
		assertEquals("<tree id=\"" + a + "\"><item open=\"0\" text=\"" + g + "c\" id=\"" + b + "\"/></tree>",
				GROUPS.getGroupTreeList(a, null, S));
		assertEquals(1, GROUPS.checkGroupName(g));
		assertEquals(0, GROUPS.checkForUniqueness("name", g, "0", a));
		assertEquals(1, USERS.insertUser(map("uName", g, "uPass", "pw", "groupId", a)));
		// The user's id comes from syncLogin because insertUser returns only a count.
		String userId = (String) USERS.syncLogin(g).get("userId");
		assertEquals(1, GROUPS.getUserListWithPage(a, g, "0", "10", null, S).size());
		assertEquals(1, GROUPS.removeUser(map("groupId", a, "userId", userId)));
		assertEquals(0, GROUPS.getUserListWithPage(a, g, "0", "10", null, S).size());
		String space = ns(g, "0");
		assertEquals(1, GROUPS.grantPo(a, space));
		// Granting the same namespace twice adds nothing the second time.
		assertEquals(0, GROUPS.grantPo(a, space));
		// Grants are reported as namespace id mapped to namespace name.
		assertEquals(Collections.singletonMap(space, g), GROUPS.showCurrentPopedom(a));
		assertEquals(1, GROUPS.revomePo(a, space));
		assertTrue(GROUPS.showCurrentPopedom(a).isEmpty());
		assertEquals(1, GROUPS.delGroup(b));
		assertNull(GROUPS.getUserGroup(b));
	}

	static boolean has(String xml, String id) {
		// The leading space and closing quote keep an id such as 12 from matching id="123".
		return xml.contains(" id=\"" + id + "\"");
	}

	@Test
	void treesByUser() {
		String n = "t" + DBHelper.newId();
		String granted = ns(n + "a", "0");
		String other = ns(n + "b", "0");
		String in = pack(n + "a", granted);
		String out = pack(n + "b", other);
		GROUPS.insertGroup(map("name", n, "description", null, "parentId", "0"), null, S);
		String group = idOf(GROUPS.getUserGroupListWithPage("0", "", "", null, S), "id", n);
		USERS.insertUser(map("uName", n, "uPass", "pw", "groupId", group));
		GROUPS.grantPo(group, granted);
		Map info = new HashMap();
		info.put("userInfo", USERS.Login(n, "pw"));
		HttpSession session = TestSessions.session(info);
		String spaces = NS.getNameSpaceTreeList("0", null, session);
		assertTrue(has(spaces, granted) && !has(spaces, other));
		String packs = PACKS.getNameSpaceTreeList("0", null, session);
		// Neither the other namespace nor its entry shows in the granted user's entry tree.
		assertTrue(has(packs, in) && !has(packs, other) && !has(packs, out));
		String found = PACKS.getPacksTreeList(n, null, session);
		assertTrue(has(found, in) && !has(found, out));
		// The same search from the session without a user gives a different tree.
		assertFalse(PACKS.getPacksTreeList(n, null, S).equals(found));
	}
}
