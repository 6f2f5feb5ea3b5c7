package com.elreza.appfactory.dto;

/**
 * Reply for the detail of a vote. Only ret is read; "-2" means the session id is invalid.
 */
public class VoteDetailsDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
