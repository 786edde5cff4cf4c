package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Namespace records and their tree.
 */
public class NamespaceOperationFactory {

	private static NamespaceOperationFactory instance = new NamespaceOperationFactory();

	public static NamespaceOperationFactory getInstance() {
		return instance;
	}

	public String getNameSpaceTreeList(String parentid, String userId, String i_strPermisionExp) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getNameSpaceListWithPage(String queryID, String begin, String length, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getNameSpaceListCount(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteNamespaceByID(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int InsertNamespace(String spaceName, String displayOrder, String parentID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getNameSpaceByID(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int UpdateNamespaceByID(String queryID, String spacename, String displayorder) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getNameSpaceListWithPageForCommonNameSpaceOperation(String begin, String length, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getNameSpaceListCountForCommonNameSpaceOperation(String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getParentId(String namespaceId) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}
}
