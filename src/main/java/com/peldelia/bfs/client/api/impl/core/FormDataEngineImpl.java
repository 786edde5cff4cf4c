package com.peldelia.bfs.client.api.impl.core;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.fc.bfms.server.api.IFormDataEngine;

import java.util.List;

/**
 * The form data engine: from a form's stored definition to its business object.
 */
public class FormDataEngineImpl implements IFormDataEngine {

	public IBo getBo(String formName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public IBoData getBoData(String formName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getRootPropertys(String formName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public List getPrimeryKeyByFormName(String formName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getBoXML(String formName) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getBoDefine(String formDefName) {
		throw new UnsupportedOperationException("not implemented");
	}
}
