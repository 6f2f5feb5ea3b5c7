/*
 * Write-only request for paying an existing order, chosen by orderid. cmd is fixed at declaration
 * with no setter, and every other field stays null until its setter runs.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the payment data of an existing order.
 */
public class RequestPayOrderDto {
	/** 接口标识 */
	private String cmd = "payorder";
	private String pid;
	private String sessionid;
	private String merchantid;
	/**
	 * orderid names the order whose payment data is requested; this type has no field for goods.
	 */
	private String orderid;
	private String appenv;
	private String appid;
	private String imei;

	public void setAppenv(String appenv) {
		this.appenv = appenv;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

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
