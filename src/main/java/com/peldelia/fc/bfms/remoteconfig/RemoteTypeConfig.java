package com.peldelia.fc.bfms.remoteconfig;

import com.peldelia.fc.bfms.xmlconfig.XMLConfig;

/**
 * The remote types that the client factories understand, and the configured one
 * (global/remoteConfig/remoteType in bfs-config.xml).
 */
public class RemoteTypeConfig {

	public static final String LOCAL = "local";

	public static final String HESSIAN = "hessian";

	public static final String EJB = "ejb";

	public static final String EOS = "eos";

	public static String getRemoteType() {
		return XMLConfig.getKey("global", "remoteConfig", "remoteType");
	}
}
