/*
 * Tests, against the database behind DBHelper, how the data provider, data engine and preview
 * handle read and write data shaped by the BO constant. Each test stores its own BO and form
 * definition rows through form, under new ids, so no two tests share a form. Values are addressed
 * by underscore paths from the root, such as ord_line[2]_qty, while the ForHandle methods take dot
 * paths below the root.
 */
package com.peldelia.bfs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.IGroupData;
import com.peldelia.bfs.client.api.FormClientFactory;
import com.peldelia.bfs.client.api.FormClientManagementFactory;
import com.peldelia.bfs.client.api.IFormDataEngineHandle;
import com.peldelia.bfs.client.api.IFormDataProvider;
import com.peldelia.bfs.client.api.IFormPreviewHandle;
import com.peldelia.fc.bfms.server.api.DBHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class BoDataTest {

	/**
	 * The root ord has the key property id and a group line holding qty and a nested group detail
	 * with note. getPrimeryKeyByFormName turns key="true" into ord_id.
	 */
	static final String BO = "<bo name=\"ord\"><property name=\"id\" key=\"true\"/><property name=\"cust_name\"/>"
			+ "<group name=\"line\"><property name=\"qty\"/><group name=\"detail\"><property name=\"note\"/></group></group></bo>";

	/**
	 * Stores the BO and a form definition row (version 1) over it; returns {name, id}.
	 */
	static String[] form(String type, String defXml, String status, String testDb) {
		// The BO row is named "ord" plus its id, while the form row gets the name "f" plus its id
		// and the busiPackId "p" plus its id. FormEngineTest lists forms by that package.
		String boId = DBHelper.newId(), id = DBHelper.newId(), name = "f" + id;
		DBHelper.update("INSERT INTO BFS_BODEF (id, name, version, boXml) VALUES (?, ?, 1, ?)", new Object[] { boId, "ord" + boId, BO });
		DBHelper.update("INSERT INTO BFS_FORMDEF (id, name, version, type, status, testDb, defXml, boDefId, busiPackId) "
				+ "VALUES (?, ?, 1, ?, ?, ?, ?, ?, ?)", new Object[] { id, name, type, status, testDb, defXml, boId, "p" + id });
		return new String[] { name, id };
	}

	static String form() {
		// Status "1" is the status the non-test engine methods find, as FormEngineTest shows.
		// testDb "0" keeps the form out of the test library.
		return form("form", "<form name=\"x\" bo=\"ord\"/>", "1", "0")[0];
	}

	@Test
	void dataProviderReadsSetsAndDeletesByBoXPath() {
		String name = form();
		IFormDataProvider p = FormClientFactory.getFormDataProviderInstance();
		String xml = "<ord id=\"7\"><line qty=\"2\"/><line qty=\"1\"/></ord>";
		// Indexes count from 1, so line[2] is the second line, whose qty is 1. An unindexed path
		// takes the first match in the batch call, "2", and every match joined by commas in
		// getDataValueByXMLXpath, "2,1".
		assertEquals("1", p.getDataValueByBoXpath(xml, "ord_line[2]_qty"));
		assertArrayEquals(new String[] { "7", "2" }, p.getDataValueByBoXpathBatch(xml, new String[] { "ord_id", "ord_line_qty" }));
		assertEquals("2,1", p.getDataValueByXMLXpath(xml, "ord_line_qty"));
		// Only two lines exist, yet the test expects a value set at line[3]_detail_note to read
		// back.
		String set = p.setDataValueByBoXpath(xml, "ord_line[3]_detail_note", "x");
		assertEquals("x", p.getDataValueByBoXpath(set, "ord_line[3]_detail_note"));
		assertEquals("9", p.getDataValueByBoXpath(p.setPrimeryKeyValue(name, xml, "9"), "ord_id"));
		// Deleting line[1] leaves only the second line's qty, "1". An unindexed path removes every
		// line, leaving "".
		assertEquals("1", p.getDataValueByXMLXpath(p.deleteNodeByBoXpath(xml, "ord_line[1]"), "ord_line_qty"));
		assertEquals("", p.getDataValueByXMLXpath(p.deleteNodeByBoXpath(xml, "ord_line"), "ord_line_qty"));
	}

	@Test
	void dataEngineReadsTheDefinitionAndFillsData() {
		String name = form();
		IFormDataEngineHandle h = FormClientFactory.getFormDataEngineHandleInstance();
		assertEquals("ord", h.getRoot(h.getBo(name)).getName());
		assertEquals(Arrays.asList("id", "cust_name"), h.getRootPropertys(name));
		assertEquals(Arrays.asList("line"), h.getRootChildGroups(name));
		assertEquals(Arrays.asList("detail"), h.getRootChildGroups(name, "line"));
		assertEquals(Arrays.asList("note"), h.getRootChildPropertys(name, "line_detail"));
		assertEquals(BO, h.getBoXML(name));
		assertEquals(Arrays.asList("ord_id"), h.getPrimeryKeyByFormName(name));
		IBoData d = h.getBoData(name);
		// getPrimeryKeyByFormName yields ord_id from the key="true" property in BO.
		assertTrue(h.addBoGroupData(d, "line") && h.addBoGroupData(d, "line"));
		assertTrue(h.setBoPropertyData(d, "cust_name", "ACME"));
		assertTrue(h.setBoPropertyData(d, "line", "qty", "2"));
		// The row assertions below expect both of these sets to reach the second, last added line:
		// "3" overwrites "2" there, and the first line keeps no qty.
		assertTrue(h.setBoPropertyData(h.getGroupData(d, "line"), "qty", "3"));
		assertEquals("ACME", h.getBoPropertyData(d, "cust_name"));
		// An empty path gives the children of the root, here the two line rows in the order they
		// were added.
		List rows = h.getChildGroupDatas(d, "");
		assertNull(((IGroupData) rows.get(0)).getValue("qty"));
		assertEquals("3", ((IGroupData) rows.get(1)).getValue("qty"));
		// The ForHandle forms take dot paths, and the value is then read back by the underscore
		// path line_detail_note.
		assertTrue(h.addBoGroupDataForHandle(d, "line.detail"));
		assertTrue(h.setBoPropertyDataForHandle(d, "line.detail.note", "n"));
		assertEquals("n", h.getBoPropertyData(d, "line_detail_note"));
	}

	@Test
	void previewConvertsXmlAndBoDataBothWays() {
		String name = form();
		IFormPreviewHandle p = FormClientManagementFactory.getFormPreviewHandleInstance();
		String xml = "<ord id=\"7\" cust_name=\"A&amp;B\"><line qty=\"2\"><detail note=\"n\"/></line><line qty=\"1\"/></ord>";
		// The round trip must reproduce the XML exactly, including the &amp; escape and attribute
		// order. Empty input round-trips to "".
		assertEquals(xml, p.translateBoDataToXml(p.translateXmlToBoData(name, xml)));
		assertEquals("", p.translateBoDataToXml(p.translateXmlToBoData(name, "")));
		IBoData d = p.translateXmlToBoData(name, xml);
		// Line feed, tab and carriage return must survive being written to XML and parsed back.
		FormClientFactory.getFormDataEngineHandleInstance().setBoPropertyData(d, "cust_name", "ACME\nDock 4\tGate B\r");
		assertEquals("ACME\nDock 4\tGate B\r", FormClientFactory.getFormDataEngineHandleInstance()
				.getBoPropertyData(p.translateXmlToBoData(name, p.translateBoDataToXml(d)), "cust_name"));
		// The skeleton has every property empty and one instance of each group, closed with
		// explicit end tags.
		assertEquals("<ord id=\"\" cust_name=\"\"><line qty=\"\"><detail note=\"\"></detail></line></ord>", p.getBoDefine(name));
	}

	@Test
	void definitionRejectsUnknownNamesFormsAndData() {
		String name = form();
		IFormDataEngineHandle h = FormClientFactory.getFormDataEngineHandleInstance();
		IBoData d = h.getBoData(name);
		String empty = FormClientManagementFactory.getFormPreviewHandleInstance().translateBoDataToXml(d);
		assertFalse(h.addBoGroupData(d, "nope"));
		assertFalse(h.addBoGroupData(d, "line_nope"));
		assertFalse(h.setBoPropertyData(d, "line_nope", "1"));
		assertFalse(h.setBoPropertyData(d, "line", "nope", "1"));
		assertFalse(h.setBoPropertyData(d, "line_detail", "nope", "1"));
		// The failed adds and sets above must leave the data identical to the XML taken before
		// them.
		assertEquals(empty, FormClientManagementFactory.getFormPreviewHandleInstance().translateBoDataToXml(d));
		// An unknown form name, an unknown group path and a root element other than ord throw
		// IllegalArgumentException rather than returning null.
		assertThrows(IllegalArgumentException.class, () -> h.getBo("missing" + name));
		assertThrows(IllegalArgumentException.class, () -> h.getRootChildGroups(name, "nope"));
		assertThrows(IllegalArgumentException.class, () -> FormClientManagementFactory.getFormPreviewHandleInstance()
				.translateXmlToBoData(name, "<other/>"));
	}
}
