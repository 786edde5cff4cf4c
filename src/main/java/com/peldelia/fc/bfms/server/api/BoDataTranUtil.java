package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.impl.BoData;

/**
 * Converts between business data XML and BoData.
 */
public class BoDataTranUtil {

	public static IBoData translateXmlToBoData(String formDefName, String xmlData) {
		throw new UnsupportedOperationException("not implemented");
	}

	public static String translateBoDataToXml(BoData boData) {
		throw new UnsupportedOperationException("not implemented");
	}
}
