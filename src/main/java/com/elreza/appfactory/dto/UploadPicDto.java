/*
 * Write-only upload request.
 */
package com.elreza.appfactory.dto;

/**
 * Request uploading a picture.
 */
public class UploadPicDto {
	private String pid;
	private String sessionid;
	/** the picture, Base64 */
	private String pic;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
