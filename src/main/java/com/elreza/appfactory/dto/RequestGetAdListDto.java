/*
 * Two write-only strings, pid and sessionid, each null until its setter runs.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the ad list.
 */
public class RequestGetAdListDto {
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
