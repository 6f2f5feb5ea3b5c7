/*
 * Read-only reply holder; ret stays null unless the reply fills it.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the about page. Only ret is read; "-2" means the session id is invalid.
 */
public class AboutDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
