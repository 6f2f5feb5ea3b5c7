/*
 * One voucher row as read-only fields. flag is a nested object rather than a string, so a caller
 * reaches its text through getFlag().getValue() and must allow for getFlag() returning null. The
 * times and the price are text and are not parsed.
 */
package com.elreza.appfactory.dto;

/**
 * A voucher of the logged-in user.
 */
public class MyVoucherItemDto {
	private String id;
	private String name;
	private String img;
	private String xiaofeistarttime;
	private String xiaofeiendtime;
	private String showprice;
	private Flag flag;

	public Flag getFlag() {
		return flag;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public String getShowprice() {
		return showprice;
	}

	public String getXiaofeiendtime() {
		return xiaofeiendtime;
	}

	public String getXiaofeistarttime() {
		return xiaofeistarttime;
	}

	/**
	 * Status of the voucher; value is the text shown.
	 */
	public static class Flag {
		private String value;

		public String getValue() {
			return value;
		}
	}
}
