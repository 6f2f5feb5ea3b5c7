/*
 * Three read-only strings; goodsid identifies the item, and showprice is text that is never parsed
 * here.
 */
package com.elreza.appfactory.dto;

/**
 * A goods item in a goods list.
 */
public class NormalGoodsDto {
	private String goodsid;
	private String goodsname;
	private String showprice;

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getShowprice() {
		return showprice;
	}
}
