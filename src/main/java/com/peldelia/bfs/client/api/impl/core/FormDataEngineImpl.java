package com.peldelia.bfs.client.api.impl.core;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.IGroup;
import com.peldelia.bfs.bean.api.impl.BoData;
import com.peldelia.fc.bfms.server.api.IFormDataEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The form data engine: from a published form's stored definition (by name) to its business
 * object (boDefId). An unknown form or one without a BO throws IllegalArgumentException.
 */
public class FormDataEngineImpl implements IFormDataEngine {

	public IBo getBo(String formName) {
		return FormDef.byName(formName).bo();
	}

	/**
	 * An empty BoData of the form's BO.
	 */
	public IBoData getBoData(String formName) {
		return new BoData(getBo(formName));
	}

	public List getRootPropertys(String formName) {
		return new ArrayList(getBo(formName).getRoot().getPropertys());
	}

	/**
	 * The BoXPaths of the BO's key properties, in a new list on every call.
	 */
	public List getPrimeryKeyByFormName(String formName) {
		List keys = new ArrayList();
		IBo bo = getBo(formName);
		keys(bo.getRoot(), bo.getName(), keys);
		return keys;
	}

	public String getBoXML(String formName) {
		FormDef def = FormDef.byName(formName);
		def.bo();
		return def.boXml;
	}

	/**
	 * A data XML skeleton: every property empty, one row per group.
	 */
	public String getBoDefine(String formDefName) {
		return define(getBo(formDefName));
	}

	/**
	 * The data XML skeleton of a BO: every property empty, one row per group.
	 */
	public static String define(IBo bo) {
		StringBuffer sb = new StringBuffer();
		define(sb, bo.getRoot());
		return sb.toString();
	}

	private static void keys(IGroup g, String path, List keys) {
		for (int i = 0; i < g.getKeys().size(); i++) {
			keys.add(path + "_" + g.getKeys().get(i));
		}
		for (int i = 0; i < g.getGroups().size(); i++) {
			IGroup c = (IGroup) g.getGroups().get(i);
			keys(c, path + "_" + c.getName(), keys);
		}
	}

	private static void define(StringBuffer sb, IGroup g) {
		sb.append('<').append(g.getName());
		for (int i = 0; i < g.getPropertys().size(); i++) {
			sb.append(' ').append(g.getPropertys().get(i)).append("=\"\"");
		}
		sb.append('>');
		for (int i = 0; i < g.getGroups().size(); i++) {
			define(sb, (IGroup) g.getGroups().get(i));
		}
		sb.append("</").append(g.getName()).append('>');
	}
}
