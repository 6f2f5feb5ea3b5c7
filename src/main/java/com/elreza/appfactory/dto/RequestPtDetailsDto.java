/*
 * Write-only request naming an activity by id, sent with the pid and session id. Every field stays
 * null until set.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the detail of an activity.
 */
public class RequestPtDetailsDto {
	private String pid;
	private String sessionid;
	private String id;

	public void setId(String id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
