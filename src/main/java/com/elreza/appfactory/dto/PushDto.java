package com.elreza.appfactory.dto;

/**
 * Reply for push messages. Only ret is read; "-2" means the session id is invalid.
 */
public class PushDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
