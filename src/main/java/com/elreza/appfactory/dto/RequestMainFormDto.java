/*
 * Holds a main page request. getCmd is its only getter, so cmd is the one field callers can read
 * back after setting it.
 */
package com.elreza.appfactory.dto;

/**
 * Request for one section of the main page; cmd names the section.
 */
public class RequestMainFormDto {
	private String pid;
	private String sessionid;
	private String cmd;

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
