/*
 * Holds one crash report: the session and merchant it happened under, the device fields (imei,
 * osversion, phonetype) and the error text. ErrorReportTask sends it.
 */
package com.elreza.appfactory.dto;

/**
 * Request reporting a crash with its stack trace.
 */
public class RequestSendErrorMessageDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	private String imei;
	private String osversion;
	private String phonetype;
	/**
	 * errormessage holds the whole stack trace text; no length limit is applied here.
	 */
	private String errormessage;

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
