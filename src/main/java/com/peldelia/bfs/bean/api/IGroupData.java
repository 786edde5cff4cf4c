package com.peldelia.bfs.bean.api;

import java.util.List;

/**
 * One row of a group of business object data: property values and child group rows.
 */
public interface IGroupData {

	public String getName();

	/**
	 * The value of a property of this row, null when it holds none.
	 */
	public String getValue(String propertyName);

	/**
	 * The rows (IGroupData) of the child group of that name, in order; empty when it has none.
	 */
	public List getRows(String groupName);
}
