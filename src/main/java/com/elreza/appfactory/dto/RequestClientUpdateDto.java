/*
 * Fixed cmd plus pid and vid; vid is stored as given, so its format is the caller's choice.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the latest client version; vid is the version the app runs.
 */
public class RequestClientUpdateDto {
	/** 接口标识 */
	private String cmd = "clientupdate";
	private String pid;
	private String vid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
