package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IGroup;
import com.peldelia.bfs.bean.api.IGroupData;
import com.peldelia.bfs.bean.api.impl.BoData;
import com.peldelia.bfs.bean.api.impl.GroupData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Works on business object data by groupFullName and propertyFullName ("_" joined). A path follows
 * the groups of the data's definition, so names holding "_" are found; data without a definition
 * splits a property path at its last "_". The methods that address one group act on its last row.
 */
public class BoDataFactory {

	private static final int GET = 0;

	private static final int MAKE = 1;

	private static final int ADD = 2;

	/**
	 * Appends a row to the group (and a first row to each parent group without one); false when
	 * the definition has no such group.
	 */
	public static boolean addBoGroupData(BoData boData, String groupFullName) {
		return defined(boData, groupFullName, null) && group(boData.getRoot(), groupFullName, ADD) != null;
	}

	/**
	 * Every row of the child groups of the group's last row; empty when that group has no row.
	 */
	public static List getChildGroupDatas(BoData boData, String groupFullName) {
		List list = new ArrayList();
		GroupData g = group(boData.getRoot(), groupFullName, GET);
		if (g != null) {
			Iterator it = g.getRowMap().values().iterator();
			while (it.hasNext()) {
				list.addAll((List) it.next());
			}
		}
		return list;
	}

	/**
	 * The last row of the group, null when it has none.
	 */
	public static IGroupData getGroupData(BoData boData, String groupFullName) {
		return group(boData.getRoot(), groupFullName, GET);
	}

	public static boolean setBoPropertyData(BoData boData, String groupFullName, String propertyName, String value) {
		GroupData g = DBHelper.isEmpty(propertyName) || !defined(boData, groupFullName, propertyName) ? null
				: group(boData.getRoot(), groupFullName, MAKE);
		return g != null && setBoPropertyData(g, propertyName, value);
	}

	public static boolean setBoPropertyData(BoData boData, String propertyFullName, String value) {
		String group = groupOf(boData.getRoot(), propertyFullName);
		return group != null && setBoPropertyData(boData, group, property(group, propertyFullName), value);
	}

	/**
	 * The value in the group's last row, null when it holds none.
	 */
	public static String getBoPropertyData(BoData boData, String propertyFullName) {
		String group = groupOf(boData.getRoot(), propertyFullName);
		GroupData g = group == null ? null : group(boData.getRoot(), group, GET);
		return g == null ? null : g.getValue(property(group, propertyFullName));
	}

	/**
	 * Sets a property of the row; false when its definition has no such property.
	 */
	public static boolean setBoPropertyData(GroupData groupData, String propertyName, String value) {
		if (DBHelper.isEmpty(propertyName)
				|| groupData.getGroup() != null && !groupData.getGroup().getPropertys().contains(propertyName)) {
			return false;
		}
		groupData.setValue(propertyName, value);
		return true;
	}

	/**
	 * Whether the data's definition, when it has one, holds the group and the property (when not
	 * null); checked before rows are made, so that a refused call leaves the data as it was.
	 */
	private static boolean defined(BoData boData, String groupFullName, String propertyName) {
		IGroup root = boData.getRoot().getGroup();
		IGroup g = root == null || DBHelper.isEmpty(groupFullName) ? root : BoUtil.find(root, groupFullName);
		return root == null || g != null && (propertyName == null || g.getPropertys().contains(propertyName));
	}

	private static String property(String group, String propertyFullName) {
		return group.length() == 0 ? propertyFullName : propertyFullName.substring(group.length() + 1);
	}

	/**
	 * The groupFullName part of a propertyFullName, null when the definition has no such property.
	 */
	private static String groupOf(GroupData root, String propertyFullName) {
		if (propertyFullName == null) {
			return null;
		}
		if (root.getGroup() == null) {
			int i = propertyFullName.lastIndexOf('_');
			return i < 0 ? "" : propertyFullName.substring(0, i);
		}
		return groupOf(root.getGroup(), propertyFullName);
	}

	private static String groupOf(IGroup g, String path) {
		if (g.getPropertys().contains(path)) {
			return "";
		}
		for (int i = 0; i < g.getGroups().size(); i++) {
			IGroup c = (IGroup) g.getGroups().get(i);
			if (path.startsWith(c.getName() + "_")) {
				String rest = groupOf(c, path.substring(c.getName().length() + 1));
				if (rest != null) {
					return rest.length() == 0 ? c.getName() : c.getName() + "_" + rest;
				}
			}
		}
		return null;
	}

	/**
	 * The last row of the group at path (GET), making missing rows (MAKE), or appending a row to
	 * the last group of the path (ADD); null when there is no such group or row.
	 */
	private static GroupData group(GroupData g, String path, int mode) {
		if (DBHelper.isEmpty(path)) {
			return mode == ADD ? null : g;
		}
		List names = g.childNames();
		int i = path.indexOf('_');
		String first = i < 0 ? path : path.substring(0, i);
		if (mode != GET && g.getGroup() == null && !names.contains(first)) {
			names.add(first);
		}
		for (int n = 0; n < names.size(); n++) {
			String name = (String) names.get(n);
			boolean last = path.equals(name);
			if (!last && !path.startsWith(name + "_")) {
				continue;
			}
			if (last && mode == ADD) {
				return g.addRow(name);
			}
			List rows = g.getRows(name);
			GroupData row = !rows.isEmpty() ? (GroupData) rows.get(rows.size() - 1) : mode == GET ? null : g.addRow(name);
			GroupData found = row == null || last ? row : group(row, path.substring(name.length() + 1), mode);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
