/*
 * Carries the fields of the anonymous login request. Callers can only fill it through setters,
 * because no getter exists.
 */
package com.elreza.appfactory.dto;

/**
 * Request for an anonymous session id.
 */
public class RequestLoginDto {
	private String pid;
	private String merchantid;
	private String cityid;
	private String imei;

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
