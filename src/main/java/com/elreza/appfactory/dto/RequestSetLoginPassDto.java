/*
 * Write-only request pairing a phone with a new password. cmd is fixed at declaration, and flag
 * tells the two uses apart.
 */
package com.elreza.appfactory.dto;

/**
 * Request to set the login password of a phone; flag "1" register, "2" reset.
 */
public class RequestSetLoginPassDto {
	/** 接口标识 */
	private String cmd = "setloginpass";
	private String pid;
	private String sessionid;
	private String merchantid;
	private String phone;
	private String pwd;
	private String mobleparam;
	/**
	 * flag is a string, so pass "1" or "2" as text. Other values are not rejected here.
	 */
	private String flag;

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setMobleparam(String mobleparam) {
		this.mobleparam = mobleparam;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
