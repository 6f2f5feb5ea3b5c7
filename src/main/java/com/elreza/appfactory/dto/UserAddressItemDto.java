/*
 * Carries one address between the list reply and other components through a Parcel. writeToParcel
 * and the Parcel constructor must write and read the same six strings in the same order, or the
 * values shift into the wrong fields. isdefault has a getter but no setter, so it is set only by
 * the reply or by a parcel.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable delivery address of the logged-in user; isdefault "1" marks the default address.
 */
public class UserAddressItemDto implements Parcelable {
	private String id;
	private String name;
	private String contact;
	private String streetaddress;
	private String zip;
	private String isdefault;

	/**
	 * The empty constructor lets an address be built field by field with the setters, for example
	 * a new address with no id.
	 */
	public UserAddressItemDto() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public UserAddressItemDto(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.contact = in.readString();
		this.streetaddress = in.readString();
		this.zip = in.readString();
		this.isdefault = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	public String getContact() {
		return contact;
	}

	public String getId() {
		return id;
	}

	public String getIsdefault() {
		return isdefault;
	}

	public String getName() {
		return name;
	}

	public String getStreetaddress() {
		return streetaddress;
	}

	public String getZip() {
		return zip;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStreetaddress(String streetaddress) {
		this.streetaddress = streetaddress;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(name);
		out.writeString(contact);
		out.writeString(streetaddress);
		out.writeString(zip);
		out.writeString(isdefault);
	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild instances, so renaming it
	 * breaks unparcelling.
	 */
	public static final Parcelable.Creator<UserAddressItemDto> CREATOR = new Creator<UserAddressItemDto>() {
		@Override
		public UserAddressItemDto[] newArray(int size) {
			// The slots of the new array start null.
			return new UserAddressItemDto[size];
		}

		@Override
		public UserAddressItemDto createFromParcel(Parcel source) {
			return new UserAddressItemDto(source);
		}
	};
}
