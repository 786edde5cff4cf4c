package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IBoData;

/**
 * The "." joined forms of the BoDataFactory calls, handing on to them.
 */
public class BoDataFactoryForHandle {

	public static boolean addBoGroupData(IBoData boData, String groupFullName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static boolean setBoPropertyData(IBoData boData, String propertyFullName, String value) {
		throw new UnsupportedOperationException("not implemented");
	}
}
