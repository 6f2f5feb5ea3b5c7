/*
 * Collects every field of a new order before it is sent: the pid, session and merchant, delivery
 * and payment choices, the amounts and the goods lines. All values, amounts and counts included,
 * are strings with no checks here, so formatting and validation fall to the caller. Goods lines
 * are Goodsinfos objects, which are bound to this instance.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Request creating an order for the goods in goodsinfos.
 */
public class RequestSaveOrderDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	private String addressid;
	private String businessType;
	private String cityid;
	private String comments;
	private String paytype;
	private String delivertype;
	/**
	 * Stays null until setGoodsinfos runs; nothing here creates an empty list.
	 */
	private List<Goodsinfos> goodsinfos;
	private String needamount;
	private String ordersource;
	private String phonetype;
	private String totalamount;
	private String payid;
	private String appid;
	private String imei;
	private String usedscores;

	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setDelivertype(String delivertype) {
		this.delivertype = delivertype;
	}

	/**
	 * Takes a raw List and stores the reference itself with no copy, so later changes to the
	 * caller's list show here. Every element must be a Goodsinfos: nothing checks this, and a
	 * wrong element fails only when it is read as one.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void setGoodsinfos(List goodsinfos) {
		this.goodsinfos = goodsinfos;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setNeedamount(String needamount) {
		this.needamount = needamount;
	}

	public void setOrdersource(String ordersource) {
		this.ordersource = ordersource;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount;
	}

	public void setUsedscores(String usedscores) {
		this.usedscores = usedscores;
	}

	/**
	 * One goods line of the order. Non-static: callers create it with dto.new Goodsinfos().
	 */
	public class Goodsinfos {
		/**
		 * goodsid picks the item and buycount holds its quantity as a string; for example, "2"
		 * orders two of that goodsid.
		 */
		private String goodsid;
		private String buycount;

		public void setBuycount(String buycount) {
			this.buycount = buycount;
		}

		public void setGoodsid(String goodsid) {
			this.goodsid = goodsid;
		}
	}
}
