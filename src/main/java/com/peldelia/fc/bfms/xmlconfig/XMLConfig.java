/*
 * Loads the configuration document once, on first use, and answers lookups of a three-level
 * element path below its root. getDocument parses under the class lock and keeps the result in the
 * static document field; getKey then walks module, group and key through child.
 */
package com.peldelia.fc.bfms.xmlconfig;

import com.peldelia.fc.bfms.logger.BFMSLogger;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads bfs-config.xml from the class path once. getKey returns the trimmed text of the element
 * module/group/key under the root element, or null when there is none.
 */
public class XMLConfig {

	private static final String CONFIG_FILE = "bfs-config.xml";

	private static Document document = null;

	private XMLConfig() {
	}

	/**
	 * If the resource is missing or fails to parse, document stays null, so the next call tries
	 * again. The stream is closed whether or not parsing succeeds.
	 */
	private static synchronized Document getDocument() {
		if (document == null) {
			InputStream is = XMLConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
			if (is == null) {
				BFMSLogger.info("BFS:" + CONFIG_FILE + " not found on the class path");
				return null;
			}
			try {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
			} catch (Exception e) {
				BFMSLogger.error("BFS:cannot read " + CONFIG_FILE, e);
			} finally {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return document;
	}

	public static String getKey(String module, String group, String key) {
		Document doc = getDocument();
		if (doc == null) {
			return null;
		}
		Element node = doc.getDocumentElement();
		String[] path = new String[] { module, group, key };
		// The walk stops once a level has no match. For example, a missing group returns null
		// without looking for key.
		for (int i = 0; i < path.length && node != null; i++) {
			node = child(node, path[i]);
		}
		return node == null ? null : node.getTextContent().trim();
	}

	/**
	 * Only direct children are searched, not deeper descendants. Text and comment nodes are passed
	 * over, and the first match in document order wins.
	 */
	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				return (Element) n;
			}
		}
		return null;
	}
}
