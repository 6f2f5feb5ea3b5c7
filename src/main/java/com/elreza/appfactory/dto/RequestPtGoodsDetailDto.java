/*
 * Write-only request naming one goods item by goodsid, sent with the pid and session id. Every
 * field stays null until set.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the detail of a goods item.
 */
public class RequestPtGoodsDetailDto {
	private String pid;
	private String sessionid;
	private String goodsid;

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
