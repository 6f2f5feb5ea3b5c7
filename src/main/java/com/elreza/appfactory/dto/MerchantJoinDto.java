/*
 * Wraps one ret string with a getter and no setter, so it starts null.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the merchant join page. Only ret is read; "-2" means the session id is invalid.
 */
public class MerchantJoinDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
