/*
 * getUseraddresslist returns the stored list, whose items are Parcelable and can therefore go into
 * a Parcel.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

/**
 * Reply carrying the delivery addresses of the logged-in user.
 */
public class UserAddressListDto {
	private ArrayList<UserAddressItemDto> useraddresslist;

	public ArrayList<UserAddressItemDto> getUseraddresslist() {
		return useraddresslist;
	}
}
