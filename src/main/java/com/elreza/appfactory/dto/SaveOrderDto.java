/*
 * Holds twelve String fields, from cmd and ret through orderamount, scorenum and tipmessage, with
 * a getter and setter for each. It implements Parcelable so an instance can be written to an
 * Android Parcel and rebuilt from it. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two lists are a pair and must change together. Values are
 * stored as given, so any field may be null.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveOrderDto implements Parcelable {

	/**
	 * Android calls CREATOR to rebuild instances from a Parcel. newArray only allocates an array
	 * of the requested size, filled with nulls.
	 */
	public static final Parcelable.Creator<SaveOrderDto> CREATOR = new Parcelable.Creator<SaveOrderDto>() {
		public SaveOrderDto createFromParcel(Parcel source) {
			return new SaveOrderDto(source);
		}

		public SaveOrderDto[] newArray(int size) {
			return new SaveOrderDto[size];
		}
	};

	/** 接口标识 */
	private String cmd;
	/** 订单生成结果 */
	private String ret;
	/** 提示信息 */
	private String txt;
	/** 订单号 */
	private String orderid;
	/** 交易参数data */
	private String paydata;
	/** 支付宝公钥 */
	private String alipaypublickey;
	/** 订单生成时间 */
	private String createtime;
	/** 消费开始时间 */
	private String xiaofeistarttime;
	/** 消费结束时间 */
	private String xiaofeiendtime;
	/** 订单金额 */
	private String orderamount;
	/** 本次交易可获得积分 */
	private String scorenum;
	private String tipmessage;

	/**
	 * Reads each string in the same sequence that writeToParcel used. A Parcel keeps no field
	 * names, so swapping two reads here would silently put, for example, the orderid value into
	 * txt. A null written by writeString comes back as null.
	 */
	public SaveOrderDto(Parcel in) {
		cmd = in.readString();
		ret = in.readString();
		txt = in.readString();
		orderid = in.readString();
		paydata = in.readString();
		alipaypublickey = in.readString();
		createtime = in.readString();
		xiaofeistarttime = in.readString();
		xiaofeiendtime = in.readString();
		orderamount = in.readString();
		scorenum = in.readString();
		tipmessage = in.readString();
	}

	/**
	 * Zero marks that the flattened form holds no file descriptors, since every field is a plain
	 * String.
	 */
	public int describeContents() {
		return 0;
	}

	public String getAlipaypublickey() {
		return alipaypublickey;
	}

	public String getCmd() {
		return cmd;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getOrderamount() {
		return orderamount;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPaydata() {
		return paydata;
	}

	public String getRet() {
		return ret;
	}

	public String getScorenum() {
		return scorenum;
	}

	public String getTipmessage() {
		return tipmessage;
	}

	public String getTxt() {
		return txt;
	}

	public String getXiaofeiendtime() {
		return xiaofeiendtime;
	}

	public String getXiaofeistarttime() {
		return xiaofeistarttime;
	}

	public void setAlipaypublickey(String alipaypublickey) {
		this.alipaypublickey = alipaypublickey;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setOrderamount(String orderamount) {
		this.orderamount = orderamount;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPaydata(String paydata) {
		this.paydata = paydata;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public void setScorenum(String scorenum) {
		this.scorenum = scorenum;
	}

	public void setTipmessage(String tipmessage) {
		this.tipmessage = tipmessage;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public void setXiaofeiendtime(String xiaofeiendtime) {
		this.xiaofeiendtime = xiaofeiendtime;
	}

	public void setXiaofeistarttime(String xiaofeistarttime) {
		this.xiaofeistarttime = xiaofeistarttime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order defines the layout that the Parcel constructor reads back. The flags
		// argument is not used because plain strings need no special handling.
		dest.writeString(cmd);
		dest.writeString(ret);
		dest.writeString(txt);
		dest.writeString(orderid);
		dest.writeString(paydata);
		dest.writeString(alipaypublickey);
		dest.writeString(createtime);
		dest.writeString(xiaofeistarttime);
		dest.writeString(xiaofeiendtime);
		dest.writeString(orderamount);
		dest.writeString(scorenum);
		dest.writeString(tipmessage);
	}

}
