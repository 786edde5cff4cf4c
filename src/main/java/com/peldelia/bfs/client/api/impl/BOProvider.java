/*
 * Local business-object provider: each method passes its arguments unchanged to the object from
 * BOProviderFactory.getInstance() and returns that result, with no checks or conversion.
 */
package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.client.api.IBOProvider;
import com.peldelia.fc.bfms.bean.BOFieldInfo;
import com.peldelia.fc.bfms.bean.BOInfo;
import com.peldelia.fc.bfms.server.api.factory.BOProviderFactory;

public class BOProvider implements IBOProvider {

	/**
	 * The instance is fetched on every call rather than held in a field, so each operation uses
	 * whatever BOProviderFactory returns at that moment.
	 */
	public boolean createBO(BOInfo boInfo) {
		return BOProviderFactory.getInstance().createBO(boInfo);
	}

	public boolean deleteBOByName(String boName) {
		return BOProviderFactory.getInstance().deleteBOByName(boName);
	}

	public BOInfo getBOInfo(String boName) {
		return BOProviderFactory.getInstance().getBOInfo(boName);
	}

	public boolean modifyBO(String boName, BOInfo boInfo) {
		return BOProviderFactory.getInstance().modifyBO(boName,boInfo);
	}

	public boolean modifyFieldInfo(String boName, BOFieldInfo fieldInfo) {
		return BOProviderFactory.getInstance().modifyFieldInfo(boName,fieldInfo);
	}

}
