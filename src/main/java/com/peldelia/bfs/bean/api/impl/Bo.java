/*
 * Parses a boXml string, takes the root element's name attribute as the BO name and builds the
 * whole group tree from that same root element, so the root group shares the BO's name.
 */
package com.peldelia.bfs.bean.api.impl;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IGroup;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import org.w3c.dom.Element;

/**
 * The business object definition, read from a boXml ("&lt;bo name=..&gt;&lt;property name=.. key=..&gt;
 * &lt;group name=..&gt;..&lt;/bo&gt;").
 */
public class Bo implements IBo {

	private String name;

	private IGroup root;

	public Bo(String boXml) {
		Element bo = XmlUtil.parse(boXml).getDocumentElement();
		name = bo.getAttribute("name");
		// A missing name attribute reads as an empty string, so this rejects it before any group
		// is built.
		if (name.length() == 0) {
			throw new IllegalArgumentException("BFS:BO definition without a name");
		}
		root = new Group(bo, name);
	}

	public String getName() {
		return name;
	}

	public IGroup getRoot() {
		return root;
	}
}
