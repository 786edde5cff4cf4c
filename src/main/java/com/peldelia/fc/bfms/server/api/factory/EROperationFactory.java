package com.peldelia.fc.bfms.server.api.factory;

import com.peldelia.fc.bfms.server.api.DBHelper;
import com.peldelia.fc.bfms.server.api.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The console's entity (E-R) definition records (BFS_ERDEF); state "1" is published.
 */
public class EROperationFactory {

	private static final String TABLE = "BFS_ERDEF";

	private static EROperationFactory instance = new EROperationFactory();

	public static EROperationFactory getInstance() {
		return instance;
	}

	/**
	 * The namespaces under parentId, nested as they are, each holding its entities (type 0). Both
	 * keep to the domains of i_strDataPermision and the expression; the namespaces to those granted
	 * to userId when it is not empty.
	 */
	public String getERTreeList(String parentId, String userId, String i_strDataPermision, String i_strPermisionExp) {
		return XmlUtil.tree(parentId, items(parentId, userId, i_strDataPermision, i_strPermisionExp));
	}

	private String items(String parentId, String userId, String domains, String exp) {
		List params = new ArrayList();
		params.add(parentId);
		List spaces = DBHelper.query("SELECT id, name FROM BFS_NAMESPACE WHERE parentId = ? AND " + DBHelper.scope(domains, exp, params)
				+ " AND " + DBHelper.granted("id", userId, params) + NamespaceOperationFactory.ORDER, params.toArray());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < spaces.size(); i++) {
			Map space = (Map) spaces.get(i);
			String id = (String) space.get("id");
			StringBuffer children = new StringBuffer(items(id, userId, domains, exp));
			params = new ArrayList();
			params.add(id);
			List ers = DBHelper.query("SELECT id, name FROM " + TABLE + " WHERE nameSpaceId = ? AND " + DBHelper.scope(domains, exp, params)
					+ " ORDER BY name, version", params.toArray());
			for (int j = 0; j < ers.size(); j++) {
				Map er = (Map) ers.get(j);
				children.append(XmlUtil.treeItem((String) er.get("id"), (String) er.get("name"), "0", null));
			}
			sb.append(XmlUtil.treeItem(id, (String) space.get("name"), null, children.toString()));
		}
		return sb.toString();
	}

	/**
	 * How many BO definitions use the entity.
	 */
	public int getDeleteCheck(String queryID) {
		return DBHelper.checkForUniqueness("BFS_BODEF", "erDefId", queryID, "1", null);
	}

	public int getInsertCheck(String name) {
		return DBHelper.checkForUniqueness(TABLE, "name", name, "1", null);
	}

	/**
	 * The entities whose name contains queryID (all when it is empty).
	 */
	public ArrayList getERListWithPage(String queryID, String begin, String length, String i_strDataPermision) {
		List params = new ArrayList();
		return BOTmpOperationFactory.page(BOTmpOperationFactory.from(TABLE, null, queryID, i_strDataPermision, params),
				params, begin, length);
	}

	/**
	 * The BO definitions whose erDefId is queryID.
	 */
	public ArrayList getRefFormListWithPage(String queryID, String begin, String length, String i_strDataPermision) {
		List params = new ArrayList();
		return BOTmpOperationFactory.page(BOTmpOperationFactory.from("BFS_BODEF", "erDefId", queryID,
				i_strDataPermision, params), params, begin, length);
	}

	public int getERListCount(String queryID, String i_strDataPermision) {
		List params = new ArrayList();
		return BOTmpOperationFactory.count(BOTmpOperationFactory.from(TABLE, null, queryID, i_strDataPermision, params),
				params);
	}

	public int getRefBOCount(String queryID, String i_strDataPermision) {
		List params = new ArrayList();
		return BOTmpOperationFactory.count(BOTmpOperationFactory.from("BFS_BODEF", "erDefId", queryID,
				i_strDataPermision, params), params);
	}

	public int deleteERByID(String queryID) {
		return FunsOperationFactory.delete(TABLE, queryID);
	}

	/**
	 * Inserts the entity, unpublished (state "0") unless the map says otherwise.
	 */
	public int insertER(Map map, String i_strDataPermision) {
		Map row = new HashMap(map);
		if (row.get("state") == null) {
			row.put("state", "0");
		}
		return BOTmpOperationFactory.insert(TABLE, row);
	}

	public Map getERInfoByID(String queryID, String i_strDataPermision) {
		List params = new ArrayList();
		return DBHelper.queryOne("SELECT *" + BOTmpOperationFactory.from(TABLE, "id", queryID, i_strDataPermision, params),
				params.toArray());
	}

	/**
	 * Sets the columns that the map holds on the entity whose id it holds.
	 */
	public int updateERByID(Map map) {
		return DBHelper.update(TABLE, "id", map, (String) map.get("id"));
	}

	public int publish(String erid) {
		return setState(erid, "1");
	}

	public int unPublish(String erid) {
		return setState(erid, "0");
	}

	private int setState(String erid, String state) {
		return DBHelper.update("UPDATE " + TABLE + " SET state = ? WHERE id = ?", new Object[] { state, erid });
	}

	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return DBHelper.checkForUniqueness(TABLE, columnName, value, actionType, index);
	}
}
