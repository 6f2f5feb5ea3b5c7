package com.elreza.appfactory.dto;

/**
 * Request casting a vote.
 */
public class RequestVoteDto {
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
