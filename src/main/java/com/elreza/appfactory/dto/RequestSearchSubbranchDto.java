/*
 * Write-only branch search request with a fixed cmd. Unlike the goods search, it also carries a
 * location.
 */
package com.elreza.appfactory.dto;

/**
 * Request to search branches by text near a location.
 */
public class RequestSearchSubbranchDto {
	/** 接口标识 */
	private String cmd = "searchsubbranch";
	private String pid;
	private String sessionid;
	private String merchantid;
	private String searchtext;
	/**
	 * location is a plain string, so the caller must format it as the receiver expects. It stays
	 * null until setLocation runs.
	 */
	private String location;

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSearchtext(String searchtext) {
		this.searchtext = searchtext;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
