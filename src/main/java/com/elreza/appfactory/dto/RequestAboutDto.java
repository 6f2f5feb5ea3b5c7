/*
 * Write-only request holder; it has no getters, so nothing in the class reads the values back.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the about page.
 */
public class RequestAboutDto {
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
