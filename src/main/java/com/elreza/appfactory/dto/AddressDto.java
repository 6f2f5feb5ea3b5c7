/*
 * Holds one delivery address as five strings and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR uses that constructor to rebuild instances.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressDto implements Parcelable {
	private String useraddressid;
	private String username;
	private String userphone;
	private String fulladdress;
	private String zipcode;

	public AddressDto() {

	}

	/**
	 * Reads in exactly the order writeToParcel writes. Adding or reordering a field in one place
	 * but not the other shifts every later value into the wrong field.
	 */
	public AddressDto(Parcel in) {
		this.useraddressid = in.readString();
		this.username = in.readString();
		this.userphone = in.readString();
		this.fulladdress = in.readString();
		this.zipcode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getFulladdress() {
		return fulladdress;
	}

	public String getUseraddressid() {
		return useraddressid;
	}

	public String getUsername() {
		return username;
	}

	public String getUserphone() {
		return userphone;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setFulladdress(String fulladdress) {
		this.fulladdress = fulladdress;
	}

	public void setUseraddressid(String useraddressid) {
		this.useraddressid = useraddressid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Null fields survive the round trip, since writeString and readString both carry null.
		out.writeString(useraddressid);
		out.writeString(username);
		out.writeString(userphone);
		out.writeString(fulladdress);
		out.writeString(zipcode);
	}

	public static final Parcelable.Creator<AddressDto> CREATOR = new Creator<AddressDto>() {
		@Override
		public AddressDto[] newArray(int size) {
			return new AddressDto[size];
		}

		@Override
		public AddressDto createFromParcel(Parcel source) {
			return new AddressDto(source);
		}
	};
}
