/*
 * Write-only vote request.
 */
package com.elreza.appfactory.dto;

/**
 * Request casting a vote: the vote's id and the key of the chosen answer.
 */
public class RequestVoteDto {
	private String pid;
	private String sessionid;
	private String id;
	/**
	 * key takes the same value that VoteItemDto.getKey returns for the chosen answer.
	 */
	private String key;

	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
