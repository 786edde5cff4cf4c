package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.impl.BoData;

/**
 * The "." joined forms of the BoDataFactory calls ("line.detail"), handing on to them with "_".
 * Data that is not a BoData takes nothing (false).
 */
public class BoDataFactoryForHandle {

	public static boolean addBoGroupData(IBoData boData, String groupFullName) {
		return boData instanceof BoData && groupFullName != null
				&& BoDataFactory.addBoGroupData((BoData) boData, groupFullName.replace('.', '_'));
	}

	public static boolean setBoPropertyData(IBoData boData, String propertyFullName, String value) {
		return boData instanceof BoData && propertyFullName != null
				&& BoDataFactory.setBoPropertyData((BoData) boData, propertyFullName.replace('.', '_'), value);
	}
}
