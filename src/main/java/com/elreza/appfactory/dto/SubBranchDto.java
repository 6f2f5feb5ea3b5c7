/*
 * Branch reply. ret and timestamp come with the reply, and setTimestamp lets the client overwrite
 * the version afterwards.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the branch data with its version timestamp. loadFromWebSuccess is set by the client
 * and is not part of the reply.
 */
public class SubBranchDto {
	private String ret;
	private String timestamp;
	/**
	 * Transient, so this flag never enters Java serialization of the object.
	 */
	private transient boolean loadFromWebSuccess;

	public String getRet() {
		return ret;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setLoadFromWebSuccess(boolean loadFromWebSuccess) {
		this.loadFromWebSuccess = loadFromWebSuccess;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
