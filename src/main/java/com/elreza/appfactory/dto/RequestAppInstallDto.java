/*
 * Four write-only strings. imei is filled with whatever identifier the caller passes, and nothing
 * here checks it. Any field left unset stays null.
 */
package com.elreza.appfactory.dto;

/**
 * Request reporting the first install of the app on a device; imei carries the device uuid.
 */
public class RequestAppInstallDto {
	private String pid;
	private String merchantid;
	private String imei;
	private String mobileostype;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setMobileostype(String mobileostype) {
		this.mobileostype = mobileostype;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
