/*
 * Read-only holder of one activity's detail. imgs uses the Parcelable ImageDto, but this class is
 * not Parcelable itself, and absent lists come back null.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for the detail of an activity.
 */
public class PtDetailsDto {
	private String ret;
	private String name;
	private List<ImageDto> imgs;
	private List<PhoneDto> phones;
	private String mediaUrl;
	private String desc;

	public String getDesc() {
		return desc;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getName() {
		return name;
	}

	public List<PhoneDto> getPhones() {
		return phones;
	}

	public String getRet() {
		return ret;
	}
}
