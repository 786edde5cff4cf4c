package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.bean.api.IBo;
import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.bean.api.IGroup;
import com.peldelia.bfs.bean.api.IGroupData;
import com.peldelia.bfs.bean.api.impl.Bo;
import com.peldelia.bfs.bean.api.impl.BoData;
import com.peldelia.bfs.bean.api.impl.GroupData;
import com.peldelia.bfs.client.api.IFormDataEngineHandle;
import com.peldelia.bfs.client.api.impl.core.FormEngineImplFactory;
import com.peldelia.fc.bfms.server.api.BoDataFactory;
import com.peldelia.fc.bfms.server.api.BoDataFactoryForHandle;
import com.peldelia.fc.bfms.server.api.BoUtil;
import com.peldelia.fc.bfms.server.api.IFormDataEngine;

import java.util.List;

/**
 * Local handle. Most group and property methods cast their arguments to BoData, GroupData or Bo,
 * so any other IBoData, IGroupData or IBo implementation throws ClassCastException. Only the
 * ForHandle methods accept any IBoData.
 */
public class FormDataEngineHandleImpl implements IFormDataEngineHandle {
	
	/**
	 * Fetched once per handle at construction. Calls on formDataEngine pass form names where the
	 * interface says boName.
	 */
	protected IFormDataEngine formDataEngine = FormEngineImplFactory.getFormDataEngineInstance();

	/**
	 * EOS 中业务对象没有下划线
	 * BMO中业务对象带有下划线
	 * 因此转换成两套接口以免影响现有代码
	 * 如果 IBo 为StandardBoInst，则方法 addBoGroupData 会调整成BMO相同方式。
	 * 如：根(groupName1(groupName2()))，EOS：groupName1.subXpath;BMO：groupName1_groupName2.subXpath
	 * @param IBoData boData, String groupFullName
	 * @return 是否成功
	 */	

	public boolean addBoGroupData(IBoData boData, String groupFullName) {
		// Goes through BoDataFactory with a BoData cast. addBoGroupDataForHandle goes through
		// BoDataFactoryForHandle without a cast.
		return BoDataFactory.addBoGroupData((BoData)boData, groupFullName);
	}

	/**
	 * 根据 formName 获取到 Bo 对象
	 * 
	 * @param formName
	 * @return Bo BO对象
	 */
	public IBo getBo(String formName) {
		return formDataEngine.getBo(formName);
	}
	
	/**
	 * 根据 formName 获取 BoData
	 * @param formName
	 * @return IBoData
	 */
	public IBoData getBoData(String formName){
		return formDataEngine.getBoData(formName);
	}
	

	/**
	 * 返回 Group 的子Group
	 * 
	 * @param IBoData boData, String groupFullName
	 * @return List
	 */
	public List getChildGroupDatas(IBoData boData, String groupFullName) {
		return BoDataFactory.getChildGroupDatas((BoData)boData, groupFullName);
	}


	public IGroupData getGroupData(IBoData boData,String groupFullName) {
		return BoDataFactory.getGroupData((BoData)boData, groupFullName);
	}

	/**
	 * 根据 bo 返回根 Group
	 * 
	 * @param bo
	 * @return IGroup
	 */
	public IGroup getRoot(IBo bo) {
		// Requires a Bo instance; other IBo implementations fail the cast.
		return BoUtil.getRoot((Bo) bo);
	}

	/**
	 * 返回根节点 子Group的Row
	 * 
	 * @param boName
	 * @return List
	 */
	public List getRootChildGroups(String formName){
		// Goes to BoUtil rather than through formDataEngine, like getRootChildPropertys, while
		// getRootPropertys uses the engine.
		return BoUtil.getRootChildGroups(formName);
	}
	

	/**
	 * 从根节点获得该groupFullName取到的 Group ，然后取到子Group
	 * 
	 * @param boName
	 * @param groupFullName
	 * @return List
	 */
	public List getRootChildGroups(String formName, String groupFullName) {
		return BoUtil.getRootChildGroups(formName, groupFullName);
	}

	/**
	 * 从根节点获得该groupFullName取到的 Group ，然后取基础属性名
	 * 
	 * @param boName
	 * @param groupFullName
	 * @return List
	 */

	public List getRootChildPropertys(String formName, String groupFullName) {
		return BoUtil.getRootChildPropertys(formName, groupFullName);
	}

	/**
	 * 获得Bo的根节点的基础属性名的列表
	 * 
	 * @param boName
	 * @return List
	 */
	public List getRootPropertys(String formName) {		
		// Root properties come from the engine, not BoUtil, unlike the other getRoot* lookups.
		return formDataEngine.getRootPropertys(formName);
	}

	/**
	 * 为 Group 里的基础属性赋值，Group通过 bo 和 fullName 获得
	 * 
	 * @param boData
	 * @param groupFullName
	 * @param propertyName
	 * @param value
	 * @return boolean
	 */
	public boolean setBoPropertyData(IBoData boData, String groupFullName,
			String propertyName, String value) {
		return BoDataFactory.setBoPropertyData((BoData) boData, groupFullName,
				propertyName, value);
	}

	
	/**
	 * 为 Group 里的基础属性赋值，Group通过 bo 和 fullName 获得
	 * 
	 * @param boData
	 * @param propertyFullName
	 * @param value
	 * @return boolean
	 */
	public boolean setBoPropertyData(IBoData boData, String propertyFullName,
			String value) {
		return BoDataFactory.setBoPropertyData((BoData) boData,
				propertyFullName, value);
	}
	
	/**
	 * 获取 Group 里的基础属性值，Group通过 bo 和 fullName 获得
	 * 
	 * @param boData
	 * @param propertyFullName
	 * @return String
	 */
	public String getBoPropertyData(IBoData boData, String propertyFullName) {
		return BoDataFactory.getBoPropertyData((BoData) boData,
				propertyFullName);
	}

	/**
	 * 为基础属性赋值，基础属性通过父层 Group 和基础属性名获得
	 * 
	 * @param groupData
	 * @param propertyName
	 * @param value
	 * @return boolean
	 */

	public boolean setBoPropertyData(IGroupData groupData, String propertyName,
			String value) {
		// Overloads are chosen at compile time by static type. An IGroupData argument reaches this
		// method, and an IBoData with two strings reaches the propertyFullName form.
		return BoDataFactory
				.setBoPropertyData((GroupData) groupData, propertyName, value);
	}

	
	/**
	 * The engine's list is returned as is with no copy made here.
	 * FormDataProvider.setPrimeryKeyValue clears the list it receives.
	 */
	public List getPrimeryKeyByFormName(String formName) {
		return formDataEngine.getPrimeryKeyByFormName(formName);
	}
	
	/**
	 * 返回结构化BO XML树
	 * 
	 * @param formName
	 * @return
	 */
	public String getBoXML(String formName) {
		return formDataEngine.getBoXML(formName);
	}

	
	/**
	 * 用于处理EOS与BMO的IBoData相互转换
	 * BMO的IBoData：根(groupName1(groupName2()))
	 * EOS的IBoData：根.groupName1.groupName2
	 * @see @param groupFullName
	 */
	public boolean addBoGroupDataForHandle(IBoData boData, String groupFullName) {
		// Takes any IBoData without a cast.
		return BoDataFactoryForHandle.addBoGroupData(boData, groupFullName);
	}
	
	/**
	 * 用于处理EOS与BMO的IBoData相互转换
	 * BMO的IBoData：根(groupName1(groupName2()))
	 * EOS的IBoData：根.groupName1.groupName2
	 * @see @param groupFullName
	 */
	public boolean setBoPropertyDataForHandle(IBoData boData, String propertyFullName,
			String value){
		// Takes any IBoData without a cast, for the EOS/BMO conversion path.
		return BoDataFactoryForHandle.setBoPropertyData(boData, propertyFullName, value);
	}
}
