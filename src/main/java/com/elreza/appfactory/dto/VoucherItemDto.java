/*
 * Read-only voucher list entry. showprice is a string as received, so it can be displayed without
 * parsing.
 */
package com.elreza.appfactory.dto;

/**
 * A voucher in the voucher list.
 */
public class VoucherItemDto {
	private String name;
	private String desc;
	private String img;
	private String showprice;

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
}
