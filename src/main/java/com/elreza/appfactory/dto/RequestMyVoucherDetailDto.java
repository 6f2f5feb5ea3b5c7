/*
 * Write-only request for one voucher. cmd is fixed at declaration and has no setter, so every
 * instance asks for the same operation.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the detail of one voucher of the logged-in user.
 */
public class RequestMyVoucherDetailDto {
	/** 接口标识 */
	private String cmd = "myvoucherdetail";
	private String pid;
	private String sessionid;
	private String merchantid;
	/**
	 * id selects the voucher whose detail is wanted. It stays null until setId runs.
	 */
	private String id;
	private String cityid;

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setId(String id) {
		this.id = id;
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
