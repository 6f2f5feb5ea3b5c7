/*
 * Carries six text values for one share, written through setters and read back through getters
 * with no checks or defaults, so any value left unset is null. Every field is a string,
 * currentprice included, so a price arrives already formatted and is never parsed or rounded here.
 */
package com.elreza.appfactory.bean;

/**
 * Content handed to the share dialog.
 */
public class ShareContentBean {
	private String goodsOrActivity;
	private String shopname;
	private String title;
	private String picPath;
	private String url;
	private String currentprice;

	public void setCurrentprice(String currentprice) {
		this.currentprice = currentprice;
	}

	public void setGoodsOrActivity(String goodsOrActivity) {
		this.goodsOrActivity = goodsOrActivity;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCurrentprice() {
		return currentprice;
	}

	public String getGoodsOrActivity() {
		return goodsOrActivity;
	}

	public String getShopname() {
		return shopname;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
