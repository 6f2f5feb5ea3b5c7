/*
 * Write-only holder of the pid and session id for the push request. Both stay null until their
 * setters run.
 */
package com.elreza.appfactory.dto;

/**
 * Request for push messages. Unlike the other requests the session key is sessionId.
 */
public class RequestPushDto {
	private String pid;
	private String sessionId;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
