/*
 * Five read-only strings; votetime is kept as text with no parsing or time-zone handling here, so
 * display code must format it.
 */
package com.elreza.appfactory.dto;

/**
 * A vote the user took part in; key is the chosen answer.
 */
public class MyVoteItemDto {
	private String id;
	private String name;
	private String img;
	private String votetime;
	private String key;

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getVotetime() {
		return votetime;
	}
}
