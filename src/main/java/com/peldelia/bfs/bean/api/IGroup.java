package com.peldelia.bfs.bean.api;

import java.util.List;

/**
 * A group of a business object definition: its property names and child groups.
 */
public interface IGroup {

	public String getName();

	/**
	 * The property names, in definition order.
	 */
	public List getPropertys();

	/**
	 * The names of the properties marked key="true".
	 */
	public List getKeys();

	/**
	 * The child groups (IGroup), in definition order.
	 */
	public List getGroups();
}
