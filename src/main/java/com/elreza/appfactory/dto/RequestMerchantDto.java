/*
 * Write-only holder of the pid and session id sent with the merchant request.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the merchant information.
 */
public class RequestMerchantDto {
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
