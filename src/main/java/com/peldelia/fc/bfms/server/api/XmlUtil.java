package com.peldelia.fc.bfms.server.api;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * XML strings to DOM and back, attribute escaping, and the two shapes that the server answers in:
 * record lists (a root element holding one element per record, its columns as attributes) and
 * trees (&lt;tree id=".."&gt;&lt;item open="0" text=".." id=".." userData="type=T"/&gt;&lt;/tree&gt;).
 */
public class XmlUtil {

	private XmlUtil() {
	}

	/**
	 * Parses an XML string; text that is not well-formed XML throws IllegalArgumentException.
	 */
	public static Document parse(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new IllegalArgumentException("BFS:not well-formed XML: " + e.getMessage(), e);
		}
	}

	/**
	 * A node (or a whole document) as an XML string without the XML declaration.
	 */
	public static String toXml(Node node) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter sw = new StringWriter();
			t.transform(new DOMSource(node), new StreamResult(sw));
			return sw.toString();
		} catch (Exception e) {
			throw new IllegalStateException("BFS:cannot write XML: " + e.getMessage(), e);
		}
	}

	/**
	 * Escapes a value for an XML or HTML attribute or text, line breaks and tabs as character
	 * references so that a parser keeps them; null gives "".
	 */
	public static String escape(String value) {
		if (value == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '\n': sb.append("&#10;"); break;
			case '\r': sb.append("&#13;"); break;
			case '\t': sb.append("&#9;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The element's attributes as a map of name to value.
	 */
	public static Map attributes(Element e) {
		Map map = new HashMap();
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			map.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		return map;
	}

	/**
	 * One element named element per row, its non-null columns as attributes (in name order).
	 */
	public static String record(String element, Map row) {
		StringBuffer sb = new StringBuffer("<").append(element);
		Iterator it = new TreeMap(row).entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getValue() != null && !(e.getValue() instanceof byte[])) {
				sb.append(' ').append(e.getKey()).append("=\"").append(escape(e.getValue().toString())).append('"');
			}
		}
		return sb.append("/>").toString();
	}

	/**
	 * A root element holding one element per row.
	 */
	public static String records(String root, String element, List rows) {
		StringBuffer sb = new StringBuffer("<").append(root).append('>');
		for (int i = 0; i < rows.size(); i++) {
			sb.append(record(element, (Map) rows.get(i)));
		}
		return sb.append("</").append(root).append('>').toString();
	}

	/**
	 * A tree item; type null leaves userData out, children null or "" closes the item at once.
	 */
	public static String treeItem(String id, String text, String type, String children) {
		StringBuffer sb = new StringBuffer("<item open=\"0\" text=\"").append(escape(text)).append("\" id=\"")
				.append(escape(id)).append('"');
		if (type != null) {
			sb.append(" userData=\"type=").append(escape(type)).append('"');
		}
		if (children == null || children.length() == 0) {
			return sb.append("/>").toString();
		}
		return sb.append('>').append(children).append("</item>").toString();
	}

	public static String tree(String id, String items) {
		return "<tree id=\"" + escape(id) + "\">" + (items == null ? "" : items) + "</tree>";
	}
}
