/*
 * Write-only request holding only the pid and merchant id beside its fixed cmd, since no session
 * is needed.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the score rule. It carries no session.
 */
public class RequestScoreRuleDto {
	/** 接口标识 */
	private String cmd = "scorerule";
	private String pid;
	private String merchantid;

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
