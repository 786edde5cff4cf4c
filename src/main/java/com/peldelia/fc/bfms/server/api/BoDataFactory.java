package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IGroupData;
import com.peldelia.bfs.bean.api.impl.BoData;
import com.peldelia.bfs.bean.api.impl.GroupData;

import java.util.List;

/**
 * Works on business object data by groupFullName and propertyFullName ("_" joined).
 */
public class BoDataFactory {

	public static boolean addBoGroupData(BoData boData, String groupFullName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static List getChildGroupDatas(BoData boData, String groupFullName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static IGroupData getGroupData(BoData boData, String groupFullName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static boolean setBoPropertyData(BoData boData, String groupFullName, String propertyName, String value) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static boolean setBoPropertyData(BoData boData, String propertyFullName, String value) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static String getBoPropertyData(BoData boData, String propertyFullName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static boolean setBoPropertyData(GroupData groupData, String propertyName, String value) {
		throw new UnsupportedOperationException("not implemented");
	}
}
