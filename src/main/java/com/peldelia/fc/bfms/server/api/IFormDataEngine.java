package com.peldelia.fc.bfms.server.api;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IBoData;

import java.util.List;

/**
 * Goes from a form (by name) to its business object's definition and data.
 */
public interface IFormDataEngine {

	public IBo getBo(String formName);

	public IBoData getBoData(String formName);

	public List getRootPropertys(String formName);

	public List getPrimeryKeyByFormName(String formName);

	public String getBoXML(String formName);

	public String getBoDefine(String formDefName);
}
