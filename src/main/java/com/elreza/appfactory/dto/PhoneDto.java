/*
 * Single read-only string; nothing here checks its format.
 */
package com.elreza.appfactory.dto;

/**
 * A phone number.
 */
public class PhoneDto {
	private String phone;

	public String getPhone() {
		return phone;
	}
}
