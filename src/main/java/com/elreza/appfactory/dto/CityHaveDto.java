/*
 * Read-only holder; count is kept as text and never parsed here.
 */
package com.elreza.appfactory.dto;

/**
 * A city with its branch count.
 */
public class CityHaveDto {
	private String name;
	private String count;

	public String getCount() {
		return count;
	}

	public String getName() {
		return name;
	}
}
