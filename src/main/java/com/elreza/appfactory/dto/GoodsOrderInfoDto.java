/*
 * Carries one goods order as a Parcelable so it can pass between Android components. It holds
 * product details, purchase limits, score figures, pay and delivery choices as strings, plus a
 * nested AddressDto. The only constructor reads from a Parcel, and writeToParcel writes the same
 * eighteen values in the same order, so the two must be kept in step. CREATOR rebuilds instances
 * through that constructor, and the getters and setters just read and replace single fields.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsOrderInfoDto implements Parcelable {
	/**
	 * The initializer runs before the Parcel constructor body, which then overwrites cmd with the
	 * first string read. The value seen afterward is whatever the sender wrote, null included.
	 */
	private String cmd = "getgoodsinfo";

	private String ret;

	private String goodsname;

	private String showprice;

	private String flag;

	private String buylimittype;

	/**
	 * Numeric-looking values such as quantity, prices and scores are kept as strings. Any
	 * arithmetic needs parsing by the caller, which must handle null or non-numeric text.
	 */
	private String quantity;

	private String buylimitnum;

	private String goodsid;

	private String totalscore;

	private String scorerule;

	private String goodstype;

	private String goodspic;

	private String scorespend;

	private String scoretomoney;

	private String paytype;

	private String delivertype;

	private AddressDto address;

	/**
	 * The read order must mirror writeToParcel: seventeen strings, then the address. For example,
	 * if one readString were dropped, each following field would receive its neighbour's value and
	 * readValue would start at the wrong position.
	 */
	public GoodsOrderInfoDto(Parcel in) {
		this.cmd = in.readString();
		this.ret = in.readString();
		this.goodsname = in.readString();
		this.showprice = in.readString();
		this.flag = in.readString();
		this.buylimittype = in.readString();
		this.quantity = in.readString();
		this.buylimitnum = in.readString();
		this.goodsid = in.readString();
		this.totalscore = in.readString();
		this.scorerule = in.readString();
		this.goodstype = in.readString();
		this.goodspic = in.readString();
		this.scorespend = in.readString();
		this.scoretomoney = in.readString();
		this.paytype = in.readString();
		this.delivertype = in.readString();
		// readValue uses AddressDto's class loader to find the class whose name writeValue stored
		// and to instantiate it. A null address comes back as null.
		this.address = (AddressDto) in.readValue(AddressDto.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public AddressDto getAddress() {
		return address;
	}

	public String getBuylimitnum() {
		return buylimitnum;
	}

	public String getBuylimittype() {
		return buylimittype;
	}

	public String getCmd() {
		return cmd;
	}

	public String getDelivertype() {
		return delivertype;
	}

	public String getFlag() {
		return flag;
	}

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodspic() {
		return goodspic;
	}

	public String getGoodstype() {
		return goodstype;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getRet() {
		return ret;
	}

	public String getScorerule() {
		return scorerule;
	}

	public String getScorespend() {
		return scorespend;
	}

	public String getScoretomoney() {
		return scoretomoney;
	}

	public String getShowprice() {
		return showprice;
	}

	public String getTotalscore() {
		return totalscore;
	}

	public void setAddress(AddressDto address) {
		this.address = address;
	}

	public void setBuylimitnum(String buylimitnum) {
		this.buylimitnum = buylimitnum;
	}

	public void setBuylimittype(String buylimittype) {
		this.buylimittype = buylimittype;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setDelivertype(String delivertype) {
		this.delivertype = delivertype;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setGoodspic(String goodspic) {
		this.goodspic = goodspic;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public void setScorerule(String scorerule) {
		this.scorerule = scorerule;
	}

	public void setScorespend(String scorespend) {
		this.scorespend = scorespend;
	}

	public void setScoretomoney(String scoretomoney) {
		this.scoretomoney = scoretomoney;
	}

	public void setShowprice(String showprice) {
		this.showprice = showprice;
	}

	public void setTotalscore(String totalscore) {
		this.totalscore = totalscore;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(cmd);
		out.writeString(ret);
		out.writeString(goodsname);
		out.writeString(showprice);
		out.writeString(flag);
		out.writeString(buylimittype);
		out.writeString(quantity);
		out.writeString(buylimitnum);
		out.writeString(goodsid);
		out.writeString(totalscore);
		out.writeString(scorerule);
		out.writeString(goodstype);
		out.writeString(goodspic);
		out.writeString(scorespend);
		out.writeString(scoretomoney);
		out.writeString(paytype);
		out.writeString(delivertype);
		// Unlike writeString, writeValue first writes a type tag and, for a Parcelable, its class
		// name, then calls AddressDto.writeToParcel. readValue relies on that layout.
		out.writeValue(address);
	}

	public static final Parcelable.Creator<GoodsOrderInfoDto> CREATOR = new Creator<GoodsOrderInfoDto>() {
		@Override
		public GoodsOrderInfoDto[] newArray(int size) {
			return new GoodsOrderInfoDto[size];
		}

		@Override
		public GoodsOrderInfoDto createFromParcel(Parcel source) {
			return new GoodsOrderInfoDto(source);
		}
	};
}
