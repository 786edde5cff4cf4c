package com.peldelia.bfs.bean.api.impl;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IBoData;

/**
 * The business object data: the root row, its groups' rows below it. A BoData made with a BO
 * accepts only that BO's groups and properties; one made without takes any names.
 */
public class BoData implements IBoData {

	private GroupData root;

	public BoData() {
		root = new GroupData(null, null);
	}

	public BoData(IBo bo) {
		root = new GroupData(bo.getName(), bo.getRoot());
	}

	public String getName() {
		return root.getName();
	}

	public GroupData getRoot() {
		return root;
	}
}
