/*
 * Read-only goods entry. Both prices are strings as received, so any formatting or arithmetic is
 * left to the caller.
 */
package com.elreza.appfactory.dto;

/**
 * A goods item of a branch with its current and original price.
 */
public class SubbranchGoodsDto {
	private String goodsname;
	private String showprice;
	private String price;

	public String getGoodsname() {
		return goodsname;
	}

	public String getPrice() {
		return price;
	}

	public String getShowprice() {
		return showprice;
	}
}
