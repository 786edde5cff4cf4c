/*
 * Plain holder for one column of an entity definition; each getter returns what its setter last
 * stored, with no checks.
 */
package com.peldelia.fc.bfms.bean;

/**
 * A field of a entity (E-R) definition. The name is its column name.
 */
public class ERFieldInfo {

	private String name;

	private String chName;

	private String type;

	/**
	 * Stays 0 until setLength is called; no range is enforced.
	 */
	private int length;

	/**
	 * False until setKey(true) is called.
	 */
	private boolean key;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean key) {
		this.key = key;
	}
}
