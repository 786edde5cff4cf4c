package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The template library's form definitions and their stored form instances. The definition
 * operations are those of FormTemplateOperationFactory.
 */
public class FormInstOperationFactory {

	private static FormInstOperationFactory instance = new FormInstOperationFactory();

	private static FormTemplateOperationFactory templates = FormTemplateOperationFactory.getInstance();

	public static FormInstOperationFactory getInstance() {
		return instance;
	}

	/**
	 * The namespaces below parentId, nested, each holding its sub-namespaces and its entries (type 2)
	 * with their definitions (type 1, text "name vN"), then parentId's own entries; every level
	 * within the domains and the expression.
	 */
	public String getTemplateTreeList(String parentId, String i_strDataPermision, String i_strPermisionExp) {
		return XmlUtil.tree(parentId, namespaces(parentId, i_strDataPermision, i_strPermisionExp));
	}

	/**
	 * How many stored instances the definition has.
	 */
	public int getDeleteCheck(String queryID) {
		return getInstListCount(queryID);
	}

	public int getInsertCheck(String name, String type) {
		return templates.getInsertCheck(name, type);
	}

	/**
	 * The stored instances of the definition queryID (all when empty), by id.
	 */
	public ArrayList getInstListWithPage(String queryID, String begin, String length) {
		List params = new ArrayList();
		return DBHelper.queryPage("SELECT *" + where(queryID, params) + " ORDER BY id", params.toArray(), begin, length);
	}

	public int getInstListCount(String queryID) {
		List params = new ArrayList();
		return DBHelper.queryInt("SELECT COUNT(*)" + where(queryID, params), params.toArray());
	}

	public Map getTemplatePreNew(String queryID, String type, String i_strDataPermision) {
		return templates.getTemplatePreNew(queryID, type, i_strDataPermision);
	}

	public Map getTemplatePreUpdate(String queryID, String i_strDataPermision) {
		return templates.getTemplatePreUpdate(queryID, i_strDataPermision);
	}

	/**
	 * Deletes the definition with its instances and links.
	 */
	public int deleteTemplateByID(String queryID) {
		return templates.deleteTemplateByID(queryID);
	}

	public int publishTemplateByID(String queryID) {
		return templates.publishTemplateByID(queryID);
	}

	public int unpublishTemplateByID(String queryID) {
		return templates.unpublishTemplateByID(queryID);
	}

	/**
	 * Stores the map as the next version of its name, in its domainId ("0" when it has none).
	 */
	public int InsertVersion(Map map) {
		return templates.InsertVersion(map, null);
	}

	public Map getVersioinInfoByID(String queryID) {
		return templates.getVersioinInfoByID(queryID, null);
	}

	private String where(String formDefId, List params) {
		if (DBHelper.isEmpty(formDefId)) {
			return " FROM BFS_FORMINST";
		}
		params.add(formDefId);
		return " FROM BFS_FORMINST WHERE formDefId = ?";
	}

	private String namespaces(String parentId, String dp, String exp) {
		StringBuffer sb = new StringBuffer();
		List spaces = FormTemplateOperationFactory.scoped("SELECT id, name FROM BFS_NAMESPACE WHERE parentId = ?", parentId,
				dp, exp, NamespaceOperationFactory.ORDER);
		for (int i = 0; i < spaces.size(); i++) {
			Map ns = (Map) spaces.get(i);
			sb.append(XmlUtil.treeItem((String) ns.get("id"), (String) ns.get("name"), null, namespaces((String) ns.get("id"), dp, exp)));
		}
		List packs = FormTemplateOperationFactory.scoped("SELECT id, name FROM BFS_BUSIPACK WHERE nameSpaceId = ?",
				parentId, dp, exp, " ORDER BY name");
		for (int j = 0; j < packs.size(); j++) {
			Map pack = (Map) packs.get(j);
			List forms = FormTemplateOperationFactory.scoped("SELECT id, name, version FROM BFS_FORMDEF WHERE busiPackId = ?",
					(String) pack.get("id"), dp, exp, " ORDER BY name, version");
			StringBuffer items = new StringBuffer();
			for (int k = 0; k < forms.size(); k++) {
				Map form = (Map) forms.get(k);
				items.append(XmlUtil.treeItem((String) form.get("id"), form.get("name") + " v" + form.get("version"), "1", null));
			}
			sb.append(XmlUtil.treeItem((String) pack.get("id"), (String) pack.get("name"), "2", items.toString()));
		}
		return sb.toString();
	}
}
