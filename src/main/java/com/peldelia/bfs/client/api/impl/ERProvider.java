/*
 * Local E-R provider: every method passes its arguments straight to
 * ERProviderFactory.getInstance() and returns its result. This includes createTableByERName, which
 * the interface describes as creating the database table for an E-R object.
 */
package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.client.api.IERProvider;
import com.peldelia.fc.bfms.bean.ERFieldInfo;
import com.peldelia.fc.bfms.bean.ERInfo;
import com.peldelia.fc.bfms.server.api.factory.ERProviderFactory;

public class ERProvider implements IERProvider {

	/**
	 * No state is held here; the provider is fetched from ERProviderFactory again on each call.
	 */
	public boolean createER(String nameSpaceId, ERInfo erInfo) {
		return ERProviderFactory.getInstance().createER(nameSpaceId,erInfo);
	}

	public boolean createTableByERName(String erName) {
		return ERProviderFactory.getInstance().createTableByERName(erName);
	}

	public boolean deleteERByName(String erName) {
		return ERProviderFactory.getInstance().deleteERByName(erName);
	}

	public ERInfo getERInfo(String erName) {
		return ERProviderFactory.getInstance().getERInfo(erName); 
	}

	public boolean modifyER(String erName, ERInfo erInfo) {
		return ERProviderFactory.getInstance().modifyER(erName,erInfo);
	}

	public boolean modifyFieldInfo(String erName, ERFieldInfo fieldInfo) {
		return ERProviderFactory.getInstance().modifyFieldInfo(erName,fieldInfo);
	}

}
