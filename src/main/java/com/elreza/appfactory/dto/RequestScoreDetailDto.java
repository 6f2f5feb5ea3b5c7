/*
 * Write-only paged request for the score history. cmd is fixed at declaration with no setter, and
 * p, set through setP, selects the page.
 */
package com.elreza.appfactory.dto;

/**
 * Request for one page of the score history.
 */
public class RequestScoreDetailDto {
	/** 接口标识 */
	private String cmd = "scoredetail";
	private String pid;
	private String sessionid;
	private String merchantid;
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
