/*
 * ret is a string, so compare it with "-2" using equals.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the takeout page. Only ret is read; "-2" means the session id is invalid.
 */
public class TakeoutDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
