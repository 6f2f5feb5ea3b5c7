/*
 * Fixed cmd with no setter, plus pid and merchantid, both null until set; the class has no
 * getters.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the city list. It carries no session.
 */
public class RequestCityListDto {
	/** 接口标识 */
	private String cmd = "citylist";
	private String pid;
	private String merchantid;

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
