/*
 * Single read-only status string; it stays null when the reply omits it.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the merchant information. Only ret is read; "-2" means the session id is invalid.
 */
public class MerchantDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
