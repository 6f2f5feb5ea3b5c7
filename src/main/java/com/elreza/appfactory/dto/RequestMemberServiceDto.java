/*
 * Write-only holder of the pid and session id sent with the member service request.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the member service page.
 */
public class RequestMemberServiceDto {
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
