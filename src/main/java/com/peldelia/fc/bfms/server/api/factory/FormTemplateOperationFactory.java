package com.peldelia.fc.bfms.server.api.factory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Form templates (form definition records), their versions and their test and runtime libraries.
 */
public class FormTemplateOperationFactory {

	private static FormTemplateOperationFactory instance = new FormTemplateOperationFactory();

	public static FormTemplateOperationFactory getInstance() {
		return instance;
	}

	public String getTemplateVersionList(String parentId, String forchname, String i_strDataPermision, String i_strPermisionExp) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getDeleteCheck(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getInsertCheck(String name, String type) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getTemplateListWithPage(String queryID, String begin, String length, String type, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getTemplateTestdbListWithPage(String queryID, String begin, String length, String type, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getTemplateListCount(String queryID, String type, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getTemplateTestdbListCount(String queryID, String type, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getTemplatePreNew(String queryID, String type, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getTemplatePreUpdate(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int deleteTemplateByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int publishTemplateByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int unpublishTemplateByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int publishNewVersionByID(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int InsertVersion(Map map, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getVersioinInfoByID(String queryID, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int UpdateTempateByID(String queryID, String description, String versiondesc) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getTempTempletPath(String name) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int delTestdb(String formdefid) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int moveToRuntimeLib(String formdefid) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int moveToTestdb(String formdefid) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getTempTestdbInfo(String formdefid) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int InsertTMData(Map map) {
		throw new UnsupportedOperationException("not implemented");
	}

	public Map getTMData(String queryID) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int saveAs(Map map, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int UpdateTempateExtByID(String queryID, String description, String versiondesc, String formchname) {
		throw new UnsupportedOperationException("not implemented");
	}

	public int getTemplateListExtCount(Map queryMap, String type, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public ArrayList getTemplateListExtWithPage(Map queryMap, String begin, String length, String type, String i_strDataPermision) {
		throw new UnsupportedOperationException("not implemented");
	}

	public String getPublishTemplateTreeList(String busiPackID) {
		throw new UnsupportedOperationException("not implemented");
	}
}
