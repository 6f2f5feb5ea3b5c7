/*
 * Write-only request; the current and new passwords are held as plain strings with no checks, so
 * any length or match rules must be enforced by the caller before the setters run.
 */
package com.elreza.appfactory.dto;

/**
 * Request to change the login password from password to newpassword.
 */
public class RequestChangePWDDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	private String password;
	private String newpassword;

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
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
}
