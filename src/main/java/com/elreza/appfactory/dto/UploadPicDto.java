package com.elreza.appfactory.dto;

/**
 * Request uploading a picture.
 */
public class UploadPicDto {
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
