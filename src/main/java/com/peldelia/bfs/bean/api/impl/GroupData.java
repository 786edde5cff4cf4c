package com.peldelia.bfs.bean.api.impl;

import com.peldelia.bfs.bean.api.IGroup;
import com.peldelia.bfs.bean.api.IGroupData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a group of business object data: its values by property name and the rows of its
 * child groups by group name, both in the order they were made.
 */
public class GroupData implements IGroupData {

	private String name;

	private IGroup group;

	private Map values = new LinkedHashMap();

	private Map rows = new LinkedHashMap();

	/**
	 * @param group the definition of the group, or null when the data has none
	 */
	public GroupData(String name, IGroup group) {
		this.name = name;
		this.group = group;
	}

	public String getName() {
		return name;
	}

	public String getValue(String propertyName) {
		return (String) values.get(propertyName);
	}

	public List getRows(String groupName) {
		List list = (List) rows.get(groupName);
		return list == null ? new ArrayList() : list;
	}

	public IGroup getGroup() {
		return group;
	}

	/**
	 * The values by property name (live).
	 */
	public Map getValues() {
		return values;
	}

	/**
	 * The rows by child group name (live).
	 */
	public Map getRowMap() {
		return rows;
	}

	public void setValue(String propertyName, String value) {
		values.put(propertyName, value);
	}

	/**
	 * Appends a row to the child group of that name and returns it; it takes the child's
	 * definition when this row has one.
	 */
	public GroupData addRow(String groupName) {
		IGroup child = null;
		if (group != null) {
			Iterator it = group.getGroups().iterator();
			while (it.hasNext()) {
				IGroup g = (IGroup) it.next();
				if (g.getName().equals(groupName)) {
					child = g;
				}
			}
		}
		GroupData row = new GroupData(groupName, child);
		List list = (List) rows.get(groupName);
		if (list == null) {
			list = new ArrayList();
			rows.put(groupName, list);
		}
		list.add(row);
		return row;
	}

	/**
	 * The names of the child groups: the definition's, or those that hold rows when there is none.
	 */
	public List childNames() {
		if (group == null) {
			return new ArrayList(rows.keySet());
		}
		List names = new ArrayList();
		for (int i = 0; i < group.getGroups().size(); i++) {
			names.add(((IGroup) group.getGroups().get(i)).getName());
		}
		return names;
	}
}
