package com.peldelia.bfs.client.api;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.IGroup;
import com.peldelia.bfs.bean.api.IGroupData;

import java.util.List;

/**
 * Access to business-object structure and data. Where a parameter is named boName, the local
 * implementation receives and uses it as a form name.
 */
public interface IFormDataEngineHandle {

	/**
	 * Returns the primary-key paths of a form. FormDataProvider.setPrimeryKeyValue uses only the
	 * first entry and treats an empty list as having no key.
	 */
	public List getPrimeryKeyByFormName(String formDefName);
	
	/**
	 * Returns a data instance for the named form. The group and property methods below take this
	 * instance as boData.
	 */
	public IBoData getBoData(String formName);
	
	/**
	 * EOS 中业务对象没有下划线
	 * BMO中业务对象带有下划线
	 * 因此转换成两套接口以免影响现有代码
	 * 如果 IBo 为StandardBoInst，则方法 addBoGroupData 会调整成BMO相同方式。
	 * 如：根(groupName1(groupName2()))，EOS：groupName1.subXpath;BMO：groupName1_groupName2.subXpath
	 * @param boData
	 * @param groupFullName
	 * @return 是否成功
	 */
	boolean addBoGroupData(IBoData boData, String groupFullName);
	
	/**
	 * 设置基础属性
	 * @param IBoData boData, String groupFullName, String propertyName, String
	 *            value
	 * @return boolean
	 */
	public boolean setBoPropertyData(IBoData boData, String groupFullName,
			String propertyName, String value);

	/**
	 * 设置基础属性
	 * @param boData
	 * @param propertyFullName
	 * @param value
	 * @return
	 */
	public boolean setBoPropertyData(IBoData boData, String propertyFullName,
			String value);
	
	/**
	 * 返回基础属性
	 * @param boData
	 * @param propertyFullName
	 * @return
	 */
	public String getBoPropertyData(IBoData boData, String propertyFullName);

	/**
	 * 设置组节点属性
	 * @param groupData
	 * @param propertyName
	 * @param value
	 */
	public boolean setBoPropertyData(IGroupData groupData, String propertyName,
			String value);
	
	/**
	 * 根据groupFullName返回该group data
	 * @param boData
	 * @param groupFullName
	 * @return
	 */
	public IGroupData getGroupData(IBoData boData, String groupFullName);
	
	/**
	 * Returns the child groups of groupFullName within a given data instance, unlike
	 * getRootChildGroups, which works from the definition by name.
	 */
	public List getChildGroupDatas(IBoData boData, String groupFullName);
	
	/**
	 * 得到某个业务对象的Bo
	 * @param boName
	 * @return
	 */
	public IBo getBo(String boName);
	
	/**
	 * 根据IBo返回根IGroup
	 * @param bo
	 * @return
	 */
	public IGroup getRoot(IBo bo);
	
	/**
	 * 获得Bo的根节点的基础属性名的列表
	 * @param boName
	 * @return
	 */
	public List getRootPropertys(String boName);
	
	/**
	 * 返回Bo的根节点下的群组名的列表
	 * @param boName
	 * @return
	 */
	public List getRootChildGroups(String boName);
	
	/**
	 * 根据boname 和 解析row返回成员变量（group的列表，对象的列表）
	 * @param boName
	 * @param groupFullName
	 * @return
	 */
	public List getRootChildGroups(String boName, String groupFullName);
	
	/**
	 * 根据boname 和 解析row返回（property的列表，对象的列表）
	 * @param boName
	 * @param groupFullName
	 * @return
	 */
	public List getRootChildPropertys(String boName,  String groupFullName);
	
	/**
	 * 返回结构化BO XML树
	 * 
	 * @param boClass
	 * @return
	 */
	public String getBoXML(String boClass);
	
	
	/**
	 * 用于处理EOS与BMO的IBoData相互转换
	 * BMO的IBoData：根(groupName1(groupName2()))
	 * EOS的IBoData：根.groupName1.groupName2
	 * @see @param groupFullName
	 */
	boolean addBoGroupDataForHandle(IBoData boData, String groupFullName);
	
	/**
	 * 用于处理EOS与BMO的IBoData相互转换
	 * BMO的IBoData：根(groupName1(groupName2()))
	 * EOS的IBoData：根.groupName1.groupName2
	 * @see @param groupFullName
	 */
	boolean setBoPropertyDataForHandle(IBoData boData, String propertyFullName,
			String value);
}
