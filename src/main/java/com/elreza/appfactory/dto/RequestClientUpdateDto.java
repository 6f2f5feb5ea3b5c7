package com.elreza.appfactory.dto;

/**
 * Request for the latest client version.
 */
public class RequestClientUpdateDto {
	/** 接口标识 */
	private String cmd = "clientupdate";
	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
