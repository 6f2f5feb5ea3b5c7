/*
 * Write-only holder of the pid and session id for the grade request.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the grade of the logged-in user.
 */
public class RequestUserGradeDto {
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
