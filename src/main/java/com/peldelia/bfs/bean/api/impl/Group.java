/*
 * Builds one definition group from its element's direct children. Each property child adds its
 * name to the property list, and also to the keys when key is "true". Each group child becomes a
 * nested Group, so one constructor call reads the whole subtree.
 */
package com.peldelia.bfs.bean.api.impl;

import com.peldelia.bfs.bean.api.IGroup;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A group of a business object definition, read from its element's property and group children.
 */
public class Group implements IGroup {

	private String name;

	private List propertys = new ArrayList();

	private List keys = new ArrayList();

	private List groups = new ArrayList();

	public Group(Element element, String name) {
		this.name = name;
		// Only direct children are walked. Text nodes and tags other than property and group are
		// skipped.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element e = (Element) n;
				String child = e.getAttribute("name");
				if (e.getTagName().equals("property")) {
					propertys.add(child);
					// Comparing in this order needs no null check; a missing key attribute reads
					// as an empty string and is not a key.
					if ("true".equals(e.getAttribute("key"))) {
						keys.add(child);
					}
				} else if (e.getTagName().equals("group")) {
					groups.add(new Group(e, child));
				}
			}
		}
	}

	public String getName() {
		return name;
	}

	public List getPropertys() {
		return propertys;
	}

	public List getKeys() {
		return keys;
	}

	public List getGroups() {
		return groups;
	}
}
