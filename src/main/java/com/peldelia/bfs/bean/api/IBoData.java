package com.peldelia.bfs.bean.api;

/**
 * The data of a business object: rows of groups holding property values.
 */
public interface IBoData {

	/**
	 * The BO's name (the root element of its data XML); null for a BoData made without a BO.
	 */
	public String getName();

	/**
	 * The one row of the root group.
	 */
	public IGroupData getRoot();
}
