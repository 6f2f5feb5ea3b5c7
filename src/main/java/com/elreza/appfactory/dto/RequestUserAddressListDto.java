/*
 * Write-only request for the address list of the session's user.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the delivery addresses of the logged-in user.
 */
public class RequestUserAddressListDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	/**
	 * flag is passed through as a string; its value is not checked here.
	 */
	private String flag;

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
