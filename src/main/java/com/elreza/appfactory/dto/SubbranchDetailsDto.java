/*
 * ret is a string, so compare it with "-2" using equals, not ==.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the detail of a branch. Only ret is read; "-2" means the session id is invalid.
 */
public class SubbranchDetailsDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
