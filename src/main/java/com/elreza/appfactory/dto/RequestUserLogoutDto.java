/*
 * Write-only logout request naming the session to end, together with the pid and merchant id.
 */
package com.elreza.appfactory.dto;

/**
 * Request to log the current user out.
 */
public class RequestUserLogoutDto {
	private String pid;
	private String sessionid;
	private String merchantid;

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
