/*
 * Fixed cmd plus four write-only strings. orderid picks the order, and with no getters and no
 * checks every value is kept exactly as the caller set it.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the detail of one order.
 */
public class RequestGetMyOrderDetailDto {
	/** 接口标识 */
	private String cmd = "getmyorderdetail";
	private String pid;
	private String sessionid;
	private String merchantid;
	private String orderid;

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
