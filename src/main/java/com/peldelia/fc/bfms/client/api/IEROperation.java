package com.peldelia.fc.bfms.client.api;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Entity objects. The tree method returns XML in the layout shown. getRefBOCount counts the items
 * that refer to an entity, which is what getRefFormListWithPage pages through. publish and
 * unPublish switch an entity's published state. Int results are status codes, and paging indexes
 * are strings.
 */
public interface IEROperation {
	
	/**
	 * 取得列表树<br>
	 * @return xmlCont树型结构，格式如下:
	 * <tree id="0">
	 * 		<item open="1" text="名字空间1" id="域名/空间名1">
	 * 			<item open="0" text="节点1" id="节点id1" userData='type=问题类型，当业务构件时，为BO构件：0;当为表定义时，为表单构件：1;条目:2'; ></item>
	 * 		</item>
	 * 		<item open="0" text="名字空间2" id="域名/空间名2">
	 * 			<item open="0" text="节点2" id="节点id2" userData='type=问题类型，当业务构件时，为BO构件：0;当为表定义时，为表单构件：1;条目:2'; ></item>
	 * 		</item>
	 * </tree>
	 */
	public String getERTreeList(String userName, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);		
	
	/** 
	 * 检测是否可以删除树节点<br>
	 * @param erID 树节点ID
	 * @return 检验是否可删除树节点的数字标识
	 */
	public int getDeleteCheck(String erID);
	
	/**
	 * 获取按钮状态<br>
	 * @param busiPackID 业务条目ID
	 * @return 按钮可否点击的数字标识
	 */
	public int getInsertCheck(String busiPackID);
	
	/**
	 * 分页获得实体对象列表<br>
	 * @param erInfo 查询参数
	 * @return 分页实体对象列表
	 */
	public ArrayList getERListWithPage(String erInfo, String beginIndex, String endIndex,
										HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 根据实体对象ID分页获得引用实体对象的表单列表<br>
	 * @param erID 实体对象ID
	 * @return 分页表单列表
	 */
	public ArrayList getRefFormListWithPage(String erID, String beginIndex, String endIndex,	HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	/**
	 * 获取实体对象条数<br>
	 * @param erInfo 查询参数
	 * @return 实体对象定义的条数
	 */
	public int getERListCount(String erInfo, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	/**
	 * 获取引用实体对象的表单条数<br>
	 * @return 引用实体对象的表单定义的条数
	 */
	public int getRefBOCount(String erID , HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 根据ID删除实体对象(考虑实体对象内存值问题)<br>
	 * @param erID 实体对象ID
	 */
	public int deleteERByID(String erID);

	/**
	 * 增加实体对象<br>
	 * @param erInfo Map对象
	 * @param requestParamMap request作用域对象
	 * @param reqSecuritySession session作用域对象
	 * @return 新增结果的数字标识
	 */
	public int insertER(Map erInfo, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);
	
	/**
	 * 依据实体对象ID返回实体对象<br>
	 * @param erID 实体对象ID
	 * @return 实体对象对应的Map对象
	 */
	public Map getERInfoByID(String erID, HttpServletRequest requestParamMap, HttpSession reqSecuritySession);

	
	/**
	 * 根据ID更新实体对象<br>
	 * @return 更新结果的数字标识
	 */
	public int updateERByID(Map formInfo);
	

	/**
	 * 发布实体对象<br>
	 * @param erID 实体对象ID
	 */
	public int publish(String erID);
	
	/**
	 * 取消发布实体对象<br>
	 * @param erID 实体对象ID
	 */
	public int unPublish(String erID);
	
	/**
	 * 保存前逻辑唯一性检测
	 */
	public int checkForUniqueness(String erID, String erName, String erVersion, String erType);
	
}
