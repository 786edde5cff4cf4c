/*
 * Instance wrapper over the static methods of com.peldelia.fc.bfms.api.FormDataProvider for
 * reading, writing and deleting values in business XML by BoXPath. Each method opens a
 * BFSUserMonitorLogger named after its fully qualified method, calls the static helper, ends the
 * monitor and returns the helper's result. setPrimeryKeyValue also goes through FormClientFactory
 * to find the form's primary key path before it writes.
 */
package com.peldelia.bfs.client.api.impl;

import com.peldelia.bfs.client.api.FormClientFactory;
import com.peldelia.bfs.client.api.IFormDataProvider;
import com.peldelia.fc.bfms.log.monitor.BFSUserMonitorLogger;
import com.peldelia.fc.bfms.log.monitor.MonitorLogger;
import com.peldelia.fc.bfms.logger.BFMSLogger;

import java.util.List;

public class FormDataProvider implements IFormDataProvider {
	
	/**
	 * 根据BoXPath从业务xml数据中获取对应的值 例如：从band attr=1 ="2000-01-01"中, band_1 ="2000-01-01" 
	 * xml:xml片段 
	 * <band name="name1" attr="attr1"> 
	 * </band> 
	 * BoXPath: band_name 
	 * value = getDataValueByBoXpath(xml,band_name) 
	 * return value = "1"
	 * @param dataxml { String } 数据xml 
	 * @param boXPath {String} BoXPath路径
	 */
	public String getDataValueByBoXpath(String dataxml, String boXPath) {
		MonitorLogger m = new BFSUserMonitorLogger("com.peldelia.bfs.client.api.impl.FormDataProvider.getDataValueByBoXpath");
		m.begin();
		// The monitor's begin and end bracket only this helper call.
		String ret = com.peldelia.fc.bfms.api.FormDataProvider.getDataValueByBoXpath(dataxml, boXPath);
		m.end();
		return ret;
    }

	/**
	 * 根据BoXPath从业务xml数据中获取对应的值 与getDataValueByBoXpath的区别在于可以处理band的多Row的情形 
	 * 使用方法没有区别
	 */
	public String getDataValueByXMLXpath(String dataxml, String boXPath) {
		MonitorLogger m = new BFSUserMonitorLogger("com.peldelia.bfs.client.api.impl.FormDataProvider.getDataValueByXMLXpath");
		m.begin();
		String ret = com.peldelia.fc.bfms.api.FormDataProvider.getDataValueByXMLXpath(dataxml, boXPath);
		m.end();
		return ret;
	}
	
	/**
	 * 根据多个BoXPath从业务xml数据中批量获取对应的值
	 */
	public String[] getDataValueByBoXpathBatch(String dataxml, String[] boXPaths) {
		MonitorLogger m = new BFSUserMonitorLogger("com.peldelia.bfs.client.api.impl.FormDataProvider.getDataValueByBoXpathBatch");
		m.begin();
		String[] rets = com.peldelia.fc.bfms.api.FormDataProvider.getDataValueByBoXpathBatch(dataxml, boXPaths);
		m.end();
		return rets;
	}
	
	
	/**
	 * 属性值设置 
	 */	
	public String setDataValueByBoXpath(String dataxml, String boXPath, String value) {
		MonitorLogger m = new BFSUserMonitorLogger("com.peldelia.bfs.client.api.impl.FormDataProvider.setDataValueByBoXpath");
		m.begin();
		// Writes through the helper's setDataAttrByBoXpath, the same call setPrimeryKeyValue uses,
		// and returns the resulting XML string.
		String ret = com.peldelia.fc.bfms.api.FormDataProvider.setDataAttrByBoXpath(dataxml, boXPath, value);
		m.end();
		return ret;
	}


	public String setPrimeryKeyValue(String formDefName, String dataxml,
			String value) {
		MonitorLogger m = new BFSUserMonitorLogger("com.peldelia.bfs.client.api.impl.FormDataProvider.setPrimeryKeyValue");
		m.begin();
		// Logs the full input XML at info level, and the resulting XML again at the end.
		BFMSLogger.info("BFS:setPrimeryKeyValue,formDefName=" + formDefName + ",dataxml=" + dataxml + ",value=" + value);
		String ret;
		// Key paths come from the data engine handle of whatever factory FormClientFactory has
		// cached, so this lookup follows the configured remote type.
		List primeryKeys = FormClientFactory.getFormDataEngineHandleInstance().getPrimeryKeyByFormName(formDefName);
		// 只取第一个主键路径
		if(primeryKeys.size() > 0){
			// Only the first path is used: with paths ["order_id", "line_id"], only order_id
			// receives the value.
			String xmlPath = (String)primeryKeys.get(0);
			ret = com.peldelia.fc.bfms.api.FormDataProvider.setDataAttrByBoXpath(dataxml, xmlPath, value);
		} else {
			// With no key path the XML is returned unchanged.
			ret = dataxml;
		}
		primeryKeys.clear();
		m.end();
		BFMSLogger.info("BFS:setPrimeryKeyValueEnd,dataxml=" + ret);
		return ret;	
	}
	
	/**
	 * 删除节点
	 */
	public String deleteNodeByBoXpath(String xml, String xPath){
		MonitorLogger m = new BFSUserMonitorLogger("com.peldelia.bfs.client.api.impl.FormDataProvider.deleteNodeByBoXpath");
		m.begin();
		String ret = com.peldelia.fc.bfms.api.FormDataProvider.deleteNodeByBoXpath(xml, xPath);
		m.end();
		return ret;
	}

}
