package com.elreza.appfactory.dto;

/**
 * Request to change the bound mobile number.
 */
public class RequestChangeMobDto {
	/** 接口标识 */
	private String cmd = "changemob";
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
