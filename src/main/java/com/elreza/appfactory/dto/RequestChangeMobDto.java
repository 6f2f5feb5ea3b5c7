/*
 * cmd is fixed at construction and has no setter, so every instance names the same command. The
 * other four strings stay null until their setters run.
 */
package com.elreza.appfactory.dto;

/**
 * Request to change the bound mobile number to a new phone, with the SMS code sent to it.
 */
public class RequestChangeMobDto {
	/** 接口标识 */
	private String cmd = "changemob";
	private String pid;
	private String sessionid;
	private String phone;
	private String smscode;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}
}
