/*
 * Read-only holder; sessionid stays null unless the reply fills it.
 */
package com.elreza.appfactory.dto;

/**
 * Reply carrying a new anonymous session id.
 */
public class LoginDto {
	private String sessionid;

	public String getSessionid() {
		return sessionid;
	}
}
