package com.peldelia.bfs.client.api;

/**
 * XML-string operations addressed by BoXPath. Strings are immutable, so the setters and
 * deleteNodeByBoXpath return the resulting XML and callers must use the return value.
 */
public interface IFormDataProvider {
	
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
	public String getDataValueByBoXpath(String dataxml,String boXPath);
	
	/**
	 * 根据BoXPath从业务xml数据中获取对应的值 与getDataValueByBoXpath的区别在于可以处理band的多Row的情形 
	 * 使用方法没有区别
	 */
	public String getDataValueByXMLXpath(String dataxml,String boXPath);

	
	/**
	 * 根据多个BoXPath从业务xml数据中批量获取对应的值
	 */
	public String[] getDataValueByBoXpathBatch(String dataxml, String[] boXPaths);
	
	/**
	 * 属性值设置 
	 */	
	public String setDataValueByBoXpath(String dataxml,String boXPath,String value);
	
	/**
	 * 设置主键值
	 */
	public String setPrimeryKeyValue(String formDefName, String dataxml, String value);
	
	/**
	 * 删除节点
	 */
	public String deleteNodeByBoXpath(String xml, String xPath);
	
}
