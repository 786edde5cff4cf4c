/*
 * Picks and caches one IBFSClientFactory according to the remoteType key in the global
 * remoteConfig section of XMLConfig.
 */
package com.peldelia.fc.bfms.client.api;

import com.peldelia.fc.bfms.client.api.impl.BFSClientFactoryLocal;
import com.peldelia.fc.bfms.xmlconfig.XMLConfig;

/**
 * 定义调用处理Factory
 * 
 */
public class BFSConsoleFactory {

	// 本地部署(local)
	private static String LOCAL = "local";

	// ejb远程类型部署(ejb)
	private static String EJB = "ejb";

	// eos远程类型部署(eos)
	private static String EOS = "eos";

	// 创建 单态 的核心对象
	private static IBFSClientFactory _instance = null;

	// 定义 EJB 的 IBFSClientFactory 工厂类实现
	private static String FACTORY_EJB_CLASS = "com.peldelia.fc.bfms.client.api.impl.ejb.BFSClientFactoryEJB";

	// 定义 EOS 的 IBFSClientFactory 工厂类实现
	private static String FACTORY_EOS_CLASS = "com.peldelia.fc.bfms.client.api.impl.eos.BFSClientFactoryEOS";

	/**
	 * Resolves lazily: null or "local" gives BFSClientFactoryLocal, while "ejb" and "eos" load
	 * their class by name and fall back to the local factory if loading or casting fails. Any
	 * other value leaves _instance null, so null is returned and the lookup runs again on the next
	 * call.
	 */
	public static IBFSClientFactory getBFSClientFactory() {
		if (_instance == null) {
			String remoteType = XMLConfig.getKey("global",
					"remoteConfig", "remoteType");
			if (remoteType == null || remoteType.equals(LOCAL)) {
				_instance = new BFSClientFactoryLocal();
			} else if (remoteType.equals(EJB)) {
				try {
					_instance = (IBFSClientFactory) Class.forName(
							FACTORY_EJB_CLASS).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					_instance = new BFSClientFactoryLocal();
				}
			} else if (remoteType.equals(EOS)) {
				try {
					_instance = (IBFSClientFactory) Class.forName(
							FACTORY_EOS_CLASS).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					_instance = new BFSClientFactoryLocal();
				}
			} 
		}
		return _instance;
	}
}
