/*
 * Branch data request carrying the stored timestamp, so the reply can be tied to a version the
 * client already has.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the branch data. timestamp is the version last stored; loadFromCache is a client-
 * side flag and is not sent.
 */
public class RequestSubBranchDto {
	private String pid;
	private String sessionid;
	private String timestamp;
	/**
	 * There is no setter, so isLoadFromCache reports the field's default of false.
	 */
	private transient boolean loadFromCache;

	public boolean isLoadFromCache() {
		return loadFromCache;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
