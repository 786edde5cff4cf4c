/*
 * Plain holder for a business object definition; each getter returns what its setter last stored,
 * with no checks or conversion.
 */
package com.peldelia.fc.bfms.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A business object definition: its name, chName, description, nameSpaceId and the List of its
 * BOFieldInfo fields.
 */
public class BOInfo {

	private String name;

	private String chName;

	private String description;

	private String nameSpaceId;

	/**
	 * Starts empty, so getFieldInfos needs no null check until setFieldInfos(null); getter and
	 * setter pass the list itself, not a copy, so a caller's edits change this bean.
	 */
	private List fieldInfos = new ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNameSpaceId() {
		return nameSpaceId;
	}

	public void setNameSpaceId(String nameSpaceId) {
		this.nameSpaceId = nameSpaceId;
	}

	public List getFieldInfos() {
		return fieldInfos;
	}

	public void setFieldInfos(List fieldInfos) {
		this.fieldInfos = fieldInfos;
	}
}
