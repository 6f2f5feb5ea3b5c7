/*
 * Four write-only strings; addressid names the address to remove and is stored without checks, so
 * an empty or unknown id passes through as is.
 */
package com.elreza.appfactory.dto;

/**
 * Request to delete one delivery address.
 */
public class RequestDeleteUserAddressDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	private String addressid;

	public void setAddressid(String addressid) {
		this.addressid = addressid;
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
