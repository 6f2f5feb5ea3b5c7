/*
 * Fixed cmd plus five write-only strings. goodsid and cityid choose the goods item and the city.
 * Each is stored as given and stays null until set, and there are no getters to read them back.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the order form data of one goods item.
 */
public class RequestGetgoodsinfoDto {
	/** 接口标识 */
	private String cmd = "getgoodsinfo";
	private String pid;
	private String sessionid;
	private String merchantid;
	private String cityid;
	private String goodsid;

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
