/*
 * Read-only branch holder; distance is text, and phone is returned as stored, so an absent list
 * comes back null rather than empty.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * A branch in the appointment list with its phone numbers.
 */
public class MiddleSubbranchDto {
	private String name;
	private String address;
	private String distance;
	private List<PhoneDto> phone;

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getName() {
		return name;
	}

	public List<PhoneDto> getPhone() {
		return phone;
	}
}
