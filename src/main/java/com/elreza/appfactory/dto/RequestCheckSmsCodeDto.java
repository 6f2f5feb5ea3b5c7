/*
 * Holds a fixed cmd plus seven write-only strings. cmd has no setter, so every instance carries
 * the same command. flag, smscode and verifycode are stored as given with no check, so an
 * unexpected flag value passes through unchanged.
 */
package com.elreza.appfactory.dto;

/**
 * Request to check the SMS code the user typed for a phone; flag "1" register, "2" reset, "3" change mobile.
 */
public class RequestCheckSmsCodeDto {
	/** 接口标识 */
	private String cmd = "checksmscode";
	private String pid;
	private String sessionid;
	private String merchantid;
	private String phone;
	private String flag;
	private String smscode;
	private String verifycode;

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}
}
