/*
 * ret is a string, so compare it with "-2" using equals.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the vote list. Only ret is read; "-2" means the session id is invalid.
 */
public class VoteListDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
