/*
 * Five read-only strings describing a release; download, pushType and pushDesc are kept as stored
 * and not interpreted here, so callers decide what each pushType value means.
 */
package com.elreza.appfactory.dto;

/**
 * Reply describing the latest client version; an empty vid means no update.
 */
public class ClientUpdateDto {
	private String vid;
	private String versionDesc;
	private String pushDesc;
	private String pushType;
	private String download;

	public String getDownload() {
		return download;
	}

	public String getPushDesc() {
		return pushDesc;
	}

	public String getPushType() {
		return pushType;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public String getVid() {
		return vid;
	}
}
