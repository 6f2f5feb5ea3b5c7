/*
 * Read-only answer result. number and percent stay strings as received, while width arrives as an
 * int, ready for layout without parsing.
 */
package com.elreza.appfactory.dto;

/**
 * An answer of a vote with its result; width is the bar width, 0 hides the bar.
 */
public class VoteItemDto {
	private String key;
	private String value;
	private String number;
	private String percent;
	private int width;

	public String getKey() {
		return key;
	}

	public String getNumber() {
		return number;
	}

	public String getPercent() {
		return percent;
	}

	public String getValue() {
		return value;
	}

	public int getWidth() {
		return width;
	}
}
