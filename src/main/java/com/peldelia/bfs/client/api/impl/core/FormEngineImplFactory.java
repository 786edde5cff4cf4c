package com.peldelia.bfs.client.api.impl.core;

import com.peldelia.fc.bfms.server.api.IFormDataEngine;
import com.peldelia.fc.bfms.server.api.IFormEngine;

/**
 * Hands out the one form engine and the one form data engine of this JVM.
 */
public class FormEngineImplFactory {

	private static IFormEngine formEngine = new FormEngineImpl();

	private static IFormDataEngine formDataEngine = new FormDataEngineImpl();

	private FormEngineImplFactory() {
	}

	public static IFormEngine getFormEngineInstance() {
		return formEngine;
	}

	public static IFormDataEngine getFormDataEngineInstance() {
		return formDataEngine;
	}
}
