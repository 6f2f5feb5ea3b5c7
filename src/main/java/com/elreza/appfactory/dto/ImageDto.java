/*
 * Wraps one string so it can pass through a Parcel: writeToParcel writes img, and the Parcel
 * constructor, called by CREATOR, reads it back in the same single step. Nothing in the class
 * assigns img outside that path, so the no-argument constructor leaves it null.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable image reference; img is the image URL.
 */
public class ImageDto implements Parcelable {
	private String img;

	public ImageDto() {

	}

	public ImageDto(Parcel in) {
		this.img = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getImg() {
		return img;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(img);
	}

	public static final Parcelable.Creator<ImageDto> CREATOR = new Creator<ImageDto>() {
		@Override
		public ImageDto[] newArray(int size) {
			return new ImageDto[size];
		}

		@Override
		public ImageDto createFromParcel(Parcel source) {
			return new ImageDto(source);
		}
	};
}
