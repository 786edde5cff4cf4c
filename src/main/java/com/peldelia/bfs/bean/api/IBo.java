package com.peldelia.bfs.bean.api;

/**
 * A business object definition: a tree of groups, each with property names and child groups.
 */
public interface IBo {

	/**
	 * The BO's name, which is also the name of its root group and of its data's root element.
	 */
	public String getName();

	public IGroup getRoot();
}
