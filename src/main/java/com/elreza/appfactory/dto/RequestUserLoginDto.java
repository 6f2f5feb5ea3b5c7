/*
 * Write-only login request carrying the credentials together with the current session and merchant
 * id. The password is held exactly as given, and no getter reads any field back.
 */
package com.elreza.appfactory.dto;

/**
 * Request to log a user in with username and password.
 */
public class RequestUserLoginDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	private String username;
	private String password;

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
