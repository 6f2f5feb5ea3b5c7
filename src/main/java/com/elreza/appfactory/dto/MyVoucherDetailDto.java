/*
 * Six read-only strings for one voucher; the two xiaofei times and showprice are kept as text, so
 * any date comparison or price arithmetic is left to callers.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the detail of one voucher of the logged-in user.
 */
public class MyVoucherDetailDto {
	private String name;
	private String img;
	private String showprice;
	private String xiaofeistarttime;
	private String xiaofeiendtime;
	private String desc;

	public String getDesc() {
		return desc;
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
}
