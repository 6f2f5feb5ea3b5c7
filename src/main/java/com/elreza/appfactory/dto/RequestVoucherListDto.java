/*
 * Write-only voucher list request. cmd is fixed at declaration and has no setter.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the voucher list.
 */
public class RequestVoucherListDto {
	/** 接口标识 */
	private String cmd = "voucherlist";
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
