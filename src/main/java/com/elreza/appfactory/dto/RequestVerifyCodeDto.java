/*
 * Write-only request asking for a code sent to phone. cmd is fixed at declaration with no setter.
 */
package com.elreza.appfactory.dto;

/**
 * Request to send an SMS verification code to a phone; flag "1" register or a new mobile, "2" reset, "3" current phone.
 */
public class RequestVerifyCodeDto {
	/** 接口标识 */
	private String cmd = "verifycode";
	private String pid;
	private String sessionid;
	private String merchantid;
	private String phone;
	/**
	 * flag is a string such as "3". Any other value is passed through unchecked.
	 */
	private String flag;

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
}
