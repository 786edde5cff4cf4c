package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IGroup;
import com.peldelia.bfs.bean.api.impl.Bo;
import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the definition tree of a form's business object. The lists are names; an unknown form or
 * group throws IllegalArgumentException.
 */
public class BoUtil {

	public static IGroup getRoot(Bo bo) {
		return bo.getRoot();
	}

	/**
	 * The names of the root's child groups.
	 */
	public static List getRootChildGroups(String formName) {
		return getRootChildGroups(formName, "");
	}

	/**
	 * The names of the child groups of the group at groupFullName ("" is the root).
	 */
	public static List getRootChildGroups(String formName, String groupFullName) {
		List groups = group(formName, groupFullName).getGroups();
		List names = new ArrayList();
		for (int i = 0; i < groups.size(); i++) {
			names.add(((IGroup) groups.get(i)).getName());
		}
		return names;
	}

	/**
	 * The property names of the group at groupFullName ("" is the root).
	 */
	public static List getRootChildPropertys(String formName, String groupFullName) {
		return new ArrayList(group(formName, groupFullName).getPropertys());
	}

	private static IGroup group(String formName, String groupFullName) {
		IBo bo = FormEngineImplFactory.getFormDataEngineInstance().getBo(formName);
		IGroup g = DBHelper.isEmpty(groupFullName) ? bo.getRoot() : find(bo.getRoot(), groupFullName);
		if (g == null) {
			throw new IllegalArgumentException("BFS:no group " + groupFullName + " in BO " + bo.getName());
		}
		return g;
	}

	/**
	 * The definition of the group at path (a groupFullName, not empty) below g, null when there is none.
	 */
	static IGroup find(IGroup g, String path) {
		for (int i = 0; i < g.getGroups().size(); i++) {
			IGroup c = (IGroup) g.getGroups().get(i);
			IGroup found = path.equals(c.getName()) ? c
					: path.startsWith(c.getName() + "_") ? find(c, path.substring(c.getName().length() + 1)) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
