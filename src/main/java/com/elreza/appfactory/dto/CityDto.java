/*
 * Holds a city's id, name and py as read-only values, with nameIndex as the one writable field.
 */
package com.elreza.appfactory.dto;

import java.io.Serializable;

/**
 * A city. Serializable because it travels as the Intent extra "choiceCity"; nameIndex is set by
 * the client.
 */
public class CityDto implements Serializable {
	/**
	 * Fixed so that an instance written into an Intent still reads back after compatible changes
	 * to the class.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String py;
	private String nameIndex;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNameIndex() {
		return nameIndex;
	}

	public String getPy() {
		return py;
	}

	public void setNameIndex(String nameIndex) {
		this.nameIndex = nameIndex;
	}
}
