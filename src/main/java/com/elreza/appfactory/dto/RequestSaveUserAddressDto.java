/*
 * Write-only request holding one address together with the session that saves it. The same type
 * serves both adding and editing, and id decides which.
 */
package com.elreza.appfactory.dto;

/**
 * Request to save a delivery address; id is empty for a new address.
 */
public class RequestSaveUserAddressDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	/**
	 * A null id differs from an empty one; set it to "" explicitly when adding, since it otherwise
	 * stays null.
	 */
	private String id;
	private String contact;
	private String name;
	private String streetaddress;
	private String zip;
	/**
	 * isdefault is a string flag. UserAddressItemDto reads "1" as the default address.
	 */
	private String isdefault;

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setStreetaddress(String streetaddress) {
		this.streetaddress = streetaddress;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
