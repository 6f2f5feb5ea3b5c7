/*
 * Read-only vote detail reply. status and key are strings, so compare status with equals against
 * "0", "1" or "2", and key against "" to detect that no choice was made.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for the detail of a vote: its name, its answers with their counts, the key the user chose
 * ("" if none) and its status ("0" open to the user, "1" voted, "2" ended). ret "-2" means the
 * session id is invalid.
 */
public class VoteDetailsDto {
	private String ret;
	private String txt;
	private String name;
	private String status;
	private String key;
	/**
	 * getList returns this stored list itself, not a copy.
	 */
	private List<VoteItemDto> list;

	public String getKey() {
		return key;
	}

	public List<VoteItemDto> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public String getRet() {
		return ret;
	}

	public String getStatus() {
		return status;
	}

	public String getTxt() {
		return txt;
	}
}
