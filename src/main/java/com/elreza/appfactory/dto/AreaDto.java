/*
 * Read-only holder; count is text, so a caller must parse it before doing arithmetic.
 */
package com.elreza.appfactory.dto;

/**
 * An area of a city with its branch count.
 */
public class AreaDto {
	private String id;
	private String name;
	private String count;

	public String getCount() {
		return count;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
