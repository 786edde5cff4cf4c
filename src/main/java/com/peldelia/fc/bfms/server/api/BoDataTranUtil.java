package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.impl.BoData;
import com.peldelia.bfs.bean.api.impl.GroupData;
import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Converts between business data XML (the BO's root element, an attribute per property, a child
 * element per group row) and BoData. Attributes are written in the definition's order.
 */
public class BoDataTranUtil {

	/**
	 * The data of the BO of the published form of that name; empty XML gives an empty BoData of
	 * that BO. XML whose root is not the BO throws IllegalArgumentException.
	 */
	public static IBoData translateXmlToBoData(String formDefName, String xmlData) {
		return translateXmlToBoData(FormEngineImplFactory.getFormDataEngineInstance().getBo(formDefName), xmlData);
	}

	/**
	 * The same for a BO already at hand (a form found by id, a stored instance).
	 */
	public static IBoData translateXmlToBoData(IBo bo, String xmlData) {
		BoData data = new BoData(bo);
		if (!DBHelper.isEmpty(xmlData)) {
			Element root = XmlUtil.parse(xmlData).getDocumentElement();
			if (!root.getTagName().equals(bo.getName())) {
				throw new IllegalArgumentException("BFS:data of " + root.getTagName() + " given for BO " + bo.getName());
			}
			load(data.getRoot(), root);
		}
		return data;
	}

	/**
	 * The data as XML; "" for a BoData made without a BO.
	 */
	public static String translateBoDataToXml(BoData boData) {
		StringBuffer sb = new StringBuffer();
		if (boData.getName() != null) {
			write(sb, boData.getRoot());
		}
		return sb.toString();
	}

	private static void load(GroupData g, Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			g.setValue(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				load(g.addRow(n.getNodeName()), (Element) n);
			}
		}
	}

	private static void write(StringBuffer sb, GroupData g) {
		sb.append('<').append(g.getName());
		List names = new ArrayList(g.getGroup() == null ? new ArrayList() : g.getGroup().getPropertys());
		names.retainAll(g.getValues().keySet());
		Iterator it = g.getValues().keySet().iterator();
		while (it.hasNext()) {
			Object name = it.next();
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		for (int i = 0; i < names.size(); i++) {
			sb.append(' ').append(names.get(i)).append("=\"").append(XmlUtil.escape(g.getValue((String) names.get(i)))).append('"');
		}
		if (g.getRowMap().isEmpty()) {
			sb.append("/>");
			return;
		}
		sb.append('>');
		it = g.getRowMap().values().iterator();
		while (it.hasNext()) {
			List rows = (List) it.next();
			for (int i = 0; i < rows.size(); i++) {
				write(sb, (GroupData) rows.get(i));
			}
		}
		sb.append("</").append(g.getName()).append('>');
	}
}
