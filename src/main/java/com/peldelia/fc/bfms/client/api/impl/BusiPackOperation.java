package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.IBusiPackOperation;
import com.peldelia.fc.bfms.server.api.factory.BusiPackOperationFactory;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Thin adapter over the factory's instance, fetched on every call.
 */
public class BusiPackOperation implements IBusiPackOperation {
	/**
	 * 新增包信息.
	 * 
	 * @param   Map
	 * 		包信息的内容在一个Map中
	 * @return  int	
	 * 		新增包信息的个数
	 */
	public int insertPack(Map map, HttpServletRequest request, HttpSession session) {
		// Same fixed "1,0" resultString as the list, count and info methods below.
		String resultString = "1,0";
		return BusiPackOperationFactory.getInstance().insertPack(map, resultString);
	}

	/**
	 * 修改包信息.
	 * 
	 * @param packdefid
	 * 		包ID
	 * @param packchname
	 * 		包名称
	 * @param description
	 * 		包信息的描述
	 * @return  int	
	 * 		修改包信息的个数.
	 */
	public int updatePackByID(String packdefid, String packchname, String description) {
		return BusiPackOperationFactory.getInstance().updatePackByID(packdefid, packchname, description);
	}

	/**
	 * 删除包信息.
	 * 
	 * @param queryID
	 * 		包信息ID
	 * @return int		
	 * 		删除包信息的个数
	 */
	public int deletePackByID(String queryID) {
		return BusiPackOperationFactory.getInstance().deletePackByID(queryID);
	}

	/**
	 * 获取包被表单引用的个数.
	 * 
	 * @param queryID
	 * 		包ID
	 * @return int 	
	 * 		包被表单引用的个数
	 */
	public int getDeleteCheck(String queryID) {
		return BusiPackOperationFactory.getInstance().getDeleteCheck(queryID);
	}

	/**
	 * 新增包时先查询包名在当前命名空间下 是否已经存在.
	 * 
	 * @param name
	 * 		包命
	 * @return int	
	 * 		根据包名查询相同包名的个数
	 */
	public int getInsertCheck(String name) {
		return BusiPackOperationFactory.getInstance().getInsertCheck(name);
	}

	/**
	 * 根据查询的包名和状态值，在当前命名空间下递归查询存在表单的包个数.
	 * 
	 * @param packid
	 * 		包ID
	 * @param checkName
	 * 		包命
	 * @return int	
	 * 		根据包名查询相同包名的个数
	 */
	public int getUpdateCheck(String packid, String checkName) {
		return BusiPackOperationFactory.getInstance().getUpdateCheck(packid, checkName);
	}

	/**
	 * 根据parent节点 得到子节点的名字空间.
	 * 
	 * @param parentID	
	 * 		父节点ID
	 * @return String	
	 * 		相应目录的XML文档串
	 */
	public String getNameSpaceTreeList(String parentID, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		// session must not be null, since getAttribute is called on it directly; a missing
		// "userInfo" attribute is tolerated.
		Map map = (Map)session.getAttribute("userInfo");
		// Fixed condition on DOMAINID, identical in getPacksTreeList; change both together.
		String sqlWhere = "DOMAINID = '0'";
		// Without userInfo the user id is sent as an empty string. If userInfo has no "userId"
		// entry, null is sent. A non-String value throws ClassCastException.
		return BusiPackOperationFactory.getInstance().getNameSpaceTreeList(parentID, map == null? "" : (String)map.get("userId"), resultString, sqlWhere);
	}

	/**
	 * 获取包信息以供修改使用.
	 * 
	 * @param queryID
	 * 		包ID	
	 * @return  Map
	 * 		包修改时需要的信息Map对象
	 */
	public Map getPackInfoByID(String queryID, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		return BusiPackOperationFactory.getInstance().getPackInfoByID(queryID, resultString);
	}

	/**
	 * 获取包信息列表的总页数.
	 * 
	 * @return int
	 * 		记录总数
	 */
	public int getPackListCount(String queryID, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		return BusiPackOperationFactory.getInstance().getPackListCount(queryID, resultString);
	}

	/**
	 * 获取包.
	 * 
	 * @param queryID	
	 * 		查询条件
	 * @param begin 
	 * 		记录开始数
	 * @param length
	 * 		记录最大数 
	 * @return List
	 * 		包信息列表
	 */
	public List getPackListWithPage(String queryID, String begin, String length, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		return BusiPackOperationFactory.getInstance().getPackListWithPage(queryID, begin, length, resultString);
	}

	/**
	 * 根据parent节点 得到子节点的名字空间.
	 * 
	 * @param parentID
	 * 		父节点ID	
	 * @return String	
	 * 		相应目录的XML文档串
	 */
	public String getPacksTreeList(String parentID, HttpServletRequest request, HttpSession session) {
		String resultString = "1,0";
		// Same session handling and DOMAINID condition as getNameSpaceTreeList; only the factory
		// method differs.
		Map map = (Map)session.getAttribute("userInfo");
		String sqlWhere = "DOMAINID = '0'";
		return BusiPackOperationFactory.getInstance().getPacksTreeList(parentID, map == null? "" : (String)map.get("userId"), resultString, sqlWhere);
	}

	/**
	 * 对于缀加的命名空间下,包名称是唯一的.
	 * 
	 * @param columnName   
	 * 		列名称  value   值  actionType为1，表示当前添加的节点下的所有数据库
	 * @param value		                                      
	 * 		actionType为0，表示当前添加的节点下的包集合集合
	 * @param actionType	 
	 * 		state为1，表示当前添加的节点下的所有数据库
	 * @param index		                                      
	 * 		actionType为0，表示当前添加的节点下的包集合集合
	 * @return int		
	 * 		当前添加的节点下的所有包的个数.   Index为当前编辑的包的id.
	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index) {
		return BusiPackOperationFactory.getInstance().checkForUniqueness(columnName, value, actionType, index);
	}

	/**
	 * 查询包列表.
	 * @return List
	 */
	public List getBusiPackList() {
		return BusiPackOperationFactory.getInstance().getBusiPackList();
	}

}
