/*
 * Five read-only strings; distance and hasMedia are text, so callers compare or parse them, and
 * nothing here checks them.
 */
package com.elreza.appfactory.dto;

/**
 * A branch in the search result; hasMedia "0" means no media.
 */
public class DetailedSubBranchDto {
	private String name;
	private String address;
	private String distance;
	private String img;
	private String hasMedia;

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getHasMedia() {
		return hasMedia;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}
}
