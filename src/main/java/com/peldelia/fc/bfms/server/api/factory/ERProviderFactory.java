package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.bean.ERFieldInfo;
import com.peldelia.fc.bfms.bean.ERInfo;

/**
 * Entity (E-R) definitions by name, as ERInfo views of the stored erXml.
 */
public class ERProviderFactory {

	private static ERProviderFactory instance = new ERProviderFactory();

	public static ERProviderFactory getInstance() {
		return instance;
	}

	public boolean createER(String nameSpaceId, ERInfo erInfo) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean createTableByERName(String erName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean deleteERByName(String erName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ERInfo getERInfo(String erName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean modifyER(String erName, ERInfo erInfo) {
		throw new UnsupportedOperationException("not implemented");
	}

	public boolean modifyFieldInfo(String erName, ERFieldInfo fieldInfo) {
		throw new UnsupportedOperationException("not implemented");
	}
}
