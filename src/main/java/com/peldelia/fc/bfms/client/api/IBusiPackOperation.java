package com.peldelia.fc.bfms.client.api;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Business entries (function points). The tree method returns XML in the layout shown below. Per
 * its doc, getDeleteCheck tests for child nodes. Paged lists pair with getPackListCount, and
 * indexes are strings. updatePackByID takes its fields as separate arguments, while insertPack
 * takes a Map. Int results are status codes defined by the implementation.
 */
public interface IBusiPackOperation {

	/**
	 * 取得树形列表(收藏情况)。<br>
	 * @param nameSpaceID 场景条目ID
	 * @return xmlCont树型结构
	 * 			领域条目时，要增加“编号|名字硬空格|图标|成员标志（0：不是；1：实体；）|领域和管理条目的ID（如果是条目）”的形式
	 *          格式如下：             
	 * 			<tree id="0">
	 *				<item open="1" text="名字空间1" id="域名/空间名1">
	 *					<item open="0" text="节点1" id="节点id1" userData='type=问题类型，当业务构件时，为BO构件：0;当为表定义时，为表单构件：1;条目:2'; > <itemtext>  </itemtext> <itemContent></itemContent></item>
	 * 					<item open="0" text="节点2" id="节点id2" userData='type=0/1/2; isDir:文件夹标志=0/1/2'; > <itemtext> 文件夹的id?>采用默认标识 </itemtext> <itemContent></itemContent></item>
	 *				</item>
	 *				<item open="0" text="名字空间2" id="域名/空间名2">
	 *					<item open="0" text="成员1" id="节点id1" userData='type=问题类型，当业务构件时，为BO构件：0;当为表定义时，为表单构件：1;条目:2'; > <item open="0" text="对象节点" id="节点id"></item></item>
	 *					<item open="0" text="成员2" id="节点id2" userData='type=0/1/2;'; > <item open="0" text="成员属性节点" id="节点id"></item></item>
	 *				</item>
	 *			</tree>          
	 */
	public String getNameSpaceTreeList(String nameSpaceID, HttpServletRequest requestParamMap,	HttpSession reqSecuritySession);

	/** 功能搜索，根据条目的值把树节点搜出来，结果以树形示出 */
	public String getPacksTreeList(String busiCatalogID, HttpServletRequest requestParamMap,	HttpSession reqSecuritySession);

	
	/**
	 * 是否可以删除业务条目，判断是否有子节点 */
	public int getDeleteCheck(String busiPackID);
	
	/**
	 * 是否有新增功能点的权限 */
	public int getInsertCheck(String nameSpaceID);

	/**
	 * 是否有修改功能点的权限
	 * @return int值
	 */
	public int getUpdateCheck(String busiPackID,String busiPackName);
	
	/**
	 * 分页取得功能点列表<br>
	 * @param packinfo 功能条目ID
	 * @return 分页功能点列表
	 */
	public List getPackListWithPage(String packinfo, String indexBegin, String indexEnd, HttpServletRequest requestParamMap,
										HttpSession reqSecuritySession); 
	
	/**
	 * 获取功能点条数<br>
	 * @param queryparam 查询参数
	 * @return 功能点的条数
	 */
	public int getPackListCount(String queryparam, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	
	/**
	 * 根据ID删除功能点(需考虑树节点问题)<br>
	 * @param busiPackID 功能点ID
	 */
	public int deletePackByID(String busiPackID);

	/**
	 * 增加功能点<br>
	 * @param packinfo 功能点信息
	 */
	public int insertPack(Map packinfo, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 依据功能点ID返回功能点<br>
	 * @param packID 功能点ID
	 */
	public Map getPackInfoByID(String packID, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	
	/**
	 * 根据ID更新功能点<br>
	 * @param busiPackID 业务条目ID
	 * @param busiPackName 业务条目name
	 * @param busiPackDesc 业务条目desc
	 */
	public int updatePackByID(String busiPackID, String busiPackName, String busiPackDesc);
	/**
	 * 保存前逻辑唯一性检测<br>
	 */
	public int checkForUniqueness(String busiPackID, String name, String desc, String packType);
	
	/**
	 * 获取所有的业务条目列表
	 * 
	 * 
	 * @return list
	 */
	public List getBusiPackList();
}
