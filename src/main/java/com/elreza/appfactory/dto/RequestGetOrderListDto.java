/*
 * Fixed cmd plus five write-only strings. orderlisttype and the page value p are stored as given,
 * so the caller picks both the type code and the page, and nothing here validates either.
 */
package com.elreza.appfactory.dto;

/**
 * Request for one page of orders; orderlisttype selects all, paid or waiting-for-payment orders.
 */
public class RequestGetOrderListDto {
	/** 接口标识 */
	private String cmd = "getorderlist";
	private String pid;
	private String sessionid;
	private String merchantid;
	private String orderlisttype;
	private String p;

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setOrderlisttype(String orderlisttype) {
		this.orderlisttype = orderlisttype;
	}

	public void setP(String p) {
		this.p = p;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
