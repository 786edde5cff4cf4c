package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Per their docs, begin and length are a record offset and a maximum count, passed as strings.
 * List and count take the same queryID, so pass one value to both for a consistent total. The
 * selector pair ending in ForCommonNameSpaceOperation takes no queryID at all. Per its doc,
 * checkForUniqueness uses actionType "1" when adding under a parent node and "0" when editing an
 * existing namespace. In the "0" case, index carries that namespace's id and value its new name.
 * UpdateNamespaceByID needs no request or session, while insert, delete and the reads do.
 */
public interface INamespaceOperation {
	/**
	 * 根据parent节点 得到子节点的名字空间
	 * @param parentID	父节点ID
	 * @return String	相应目录的XML文档串
	 */	
	public String getNameSpaceTreeList(String parentID, HttpServletRequest request, HttpSession session);
	
	
	/**
	 * 获取某一域下的名字空间list
	 * @param queryID		域ID
	 * @param begin		记录开始数
	 * @param length		记录最大数
	 * @return ArrayList
	 */
	public ArrayList getNameSpaceListWithPage(String queryID, String begin, String length, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获取某一域下的名字空间总数
	 * 
	 * @param queryID	域ID
	 * @return int		记录总数
	 */
	public int getNameSpaceListCount(String queryID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 根据命名空间的id删除该节点.
	 * 
	 * @param namespaceID		命名空间ID
	 * @return 删除名字空间的个数
	 */
	public int deleteNamespaceByID(String namespaceID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 新增命名空间节点.
	 * 
	 * @param name		命名空间的名字
	 * @param description		命名空间的描述
	 * @param parentID	命名空间父ID
	 * @return int		新增的命名空间的个数
	 */
	public int InsertNamespace(String name, String description, String parentID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获取命名空间信息.
	 * 
	 * @param namespaceID		命名空间ID
	 * @return Map				命名空间信息
	 */
	public Map getNameSpaceByID(String namespaceID, HttpServletRequest request, HttpSession session);
	
	/**
	 * 修改命名空间信息.
	 * 
	 * @param namespaceID		命名空间ID
	 * @param name 				命名空间名称
	 * @param description	        命名空间描述
	 * @return int		修改命名空间的个数
	 */
	public int UpdateNamespaceByID(String namespaceID, String name, String description);
	
	/**
	 * 获取某一域下的名字空间list,for 名字空间选择器.
	 * 
	 * @param begin		记录开始数
	 * @param length		记录最大数
	 * @return ArrayList
	 */
	public ArrayList getNameSpaceListWithPageForCommonNameSpaceOperation(String begin, String length, HttpServletRequest request, HttpSession session);
	
	/**
	 * 获取某一域下的名字空间总数,for 名字空间选择器.
	 * 
	 * @return int		记录总数
	 */
	public int getNameSpaceListCountForCommonNameSpaceOperation(HttpServletRequest request, HttpSession session);
	/**
	 * 根据 树的节点从数据库中找出它的根ID 
	 * @param namespaceID	nameSpace_Tree的节点ID
	 * @return String namespaceID
	 */
	public String getParentId(String namespaceID);
	/**
	 * 对于缀加的命名空间父节点下,它所有的namespace的节点的name是唯一的.
	 * 
	 * @param columnName   列名称  value   值  actionType为1，表示当前添加的节点下的所有的namespace
	 *                                                                            actionType为0，表示当前操作的namespace
	 * @param value		                                      actionType为1，表示当前添加的节点下的所有数据库
	 * 								                             actionType为0，表示当前编辑的namespace的最新名字
	 * @param actionType    actionType为1表示当前添加的节点
	 * 										       actionType为0表示当前编辑的namespace
	 * @param index		                                      actionType为0，表示当前编辑的namespace的id

	 */
	public int checkForUniqueness(String columnName, String value, String actionType, String index);
}
