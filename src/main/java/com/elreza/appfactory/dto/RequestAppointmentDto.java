/*
 * Five write-only strings. location is a single text value, so the caller decides how coordinates
 * are joined into it. There are no getters, so nothing in the class reads the values back.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the appointment branches of a city near a location.
 */
public class RequestAppointmentDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	private String cityid;
	private String location;

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setLocation(String location) {
		this.location = location;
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
