/*
 * Read-only vote list entry. img is a plain string rather than an image object.
 */
package com.elreza.appfactory.dto;

/**
 * A vote in the vote list.
 */
public class VoteDto {
	private String name;
	private String desc;
	private String img;

	public String getDesc() {
		return desc;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}
}
