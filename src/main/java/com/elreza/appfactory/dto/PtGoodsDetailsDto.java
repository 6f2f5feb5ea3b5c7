/*
 * Lets a goods detail pass between screens inside a Parcel. writeToParcel writes eight fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so a field added to one must be added at the same position in the other. Images go
 * through ImageDto's own CREATOR, and branches go through a presence marker and the generic list
 * methods.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable reply for the detail of a goods item; it travels as the Intent extra "goodsDetails".
 * quantity "0" means out of stock.
 */
public class PtGoodsDetailsDto implements Parcelable {
	private String ret;
	private String goodsname;
	private String showprice;
	private String quantity;
	private List<ImageDto> imgs;
	private List<SimpleBranchDto> branchs;
	private String mediaUrl;
	private String desc;

	public String getDesc() {
		return desc;
	}

	public PtGoodsDetailsDto() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them. A null branch list comes back as
	 * null, an empty one as empty.
	 */
	public PtGoodsDetailsDto(Parcel in) {
		// The read order must match writeToParcel exactly; a Parcel has no field names, so one
		// skipped or swapped read shifts every later value.
		this.ret = in.readString();
		this.goodsname = in.readString();
		this.showprice = in.readString();
		this.quantity = in.readString();
		// writeTypedList writes -1 for a null list, and this call turns that back into null, so
		// imgs needs no marker of its own.
		this.imgs = in.createTypedArrayList(ImageDto.CREATOR);
		if (in.readInt() == 1) {
			this.branchs = new ArrayList<SimpleBranchDto>();
			// The SimpleBranchDto class loader is passed so that the list items can be rebuilt
			// from the Parcel.
			in.readList(this.branchs, SimpleBranchDto.class.getClassLoader());
		}
		this.mediaUrl = in.readString();
		this.desc = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List<SimpleBranchDto> getBranchs() {
		return branchs;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getRet() {
		return ret;
	}

	public String getShowprice() {
		return showprice;
	}

	/**
	 * The branch list is preceded by a presence marker, so null survives the round trip; its
	 * SimpleBranchDto items go through Serializable.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(ret);
		out.writeString(goodsname);
		out.writeString(showprice);
		out.writeString(quantity);
		out.writeTypedList(imgs);
		if (branchs == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeList(branchs);
		}
		out.writeString(mediaUrl);
		out.writeString(desc);
	}

	public static final Parcelable.Creator<PtGoodsDetailsDto> CREATOR = new Creator<PtGoodsDetailsDto>() {
		@Override
		public PtGoodsDetailsDto[] newArray(int size) {
			return new PtGoodsDetailsDto[size];
		}

		@Override
		public PtGoodsDetailsDto createFromParcel(Parcel source) {
			return new PtGoodsDetailsDto(source);
		}
	};
}
