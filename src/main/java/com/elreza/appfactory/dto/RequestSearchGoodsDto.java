/*
 * Write-only goods search request with a fixed cmd that no setter can change.
 */
package com.elreza.appfactory.dto;

/**
 * Request to search goods by text.
 */
public class RequestSearchGoodsDto {
	/** 接口标识 */
	private String cmd = "searchgoods";
	private String pid;
	private String sessionid;
	private String merchantid;
	/**
	 * searchtext is sent as given, with no trimming or empty check here.
	 */
	private String searchtext;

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
