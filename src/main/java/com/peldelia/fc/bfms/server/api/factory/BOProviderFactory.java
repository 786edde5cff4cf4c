package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.bean.BOFieldInfo;
import com.peldelia.fc.bfms.bean.BOInfo;

/**
 * Business object definitions by name, as BOInfo views of the stored boXml.
 */
public class BOProviderFactory {

	private static BOProviderFactory instance = new BOProviderFactory();

	public static BOProviderFactory getInstance() {
		return instance;
	}

	public boolean createBO(BOInfo boInfo) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean deleteBOByName(String boName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public BOInfo getBOInfo(String boName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean modifyBO(String boName, BOInfo boInfo) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean modifyFieldInfo(String boName, BOFieldInfo fieldInfo) {
		throw new UnsupportedOperationException("not implemented");
	}
}
