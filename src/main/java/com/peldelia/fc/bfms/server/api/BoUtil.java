package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IGroup;
import com.peldelia.bfs.bean.api.impl.Bo;

import java.util.List;

/**
 * Reads the definition tree of a form's business object.
 */
public class BoUtil {

	public static IGroup getRoot(Bo bo) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static List getRootChildGroups(String formName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static List getRootChildGroups(String formName, String groupFullName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static List getRootChildPropertys(String formName, String groupFullName) {
		throw new UnsupportedOperationException("not implemented");
	}
}
