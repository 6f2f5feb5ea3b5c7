/*
 * Write-only request carrying the pid, session and merchant id, plus the page wanted. No getter
 * reads any of them back.
 */
package com.elreza.appfactory.dto;

/**
 * Request for one page of the votes of the logged-in user.
 */
public class RequestMyVotesDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	/**
	 * p is the page to fetch, held as a string set by setP.
	 */
	private String p;

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setP(String p) {
		this.p = p;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
