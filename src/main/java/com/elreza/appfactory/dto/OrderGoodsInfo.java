/*
 * Holds one purchased item in an order: identifiers, name, picture, price, bought, used and unused
 * amounts, a usage time window, and a list of consumption records. All of these are strings or
 * references set through plain setters. It has no logic, and MyOrderDetailDto.Orderinfo keeps a
 * list of these items.
 */
package com.elreza.appfactory.dto;

import java.util.List;

public class OrderGoodsInfo {
	private String buyamount;
	private List<Consumelist> consumelist;
	private String goodsid;
	private String goodsname;
	private String goodspic;
	private String goodsprice;
	/**
	 * Amounts are strings, and no relation such as used plus unused equalling the bought amount is
	 * checked here.
	 */
	private String nouseamount;
	private String useamount;
	private String useendtime;
	private String usestarttime;
	public String getBuyamount() {
		return buyamount;
	}
	/**
	 * Returns the stored list itself, so callers that change it change this item. It is null until
	 * setConsumelist is called.
	 */
	public List<Consumelist> getConsumelist() {
		return consumelist;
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
	public String getGoodsprice() {
		return goodsprice;
	}
	public String getNouseamount() {
		return nouseamount;
	}
	public String getUseamount() {
		return useamount;
	}
	public String getUseendtime() {
		return useendtime;
	}
	public String getUsestarttime() {
		return usestarttime;
	}
	public void setBuyamount(String buyamount) {
		this.buyamount = buyamount;
	}
	public void setConsumelist(List<Consumelist> consumelist) {
		this.consumelist = consumelist;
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
	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}
	public void setNouseamount(String nouseamount) {
		this.nouseamount = nouseamount;
	}
	public void setUseamount(String useamount) {
		this.useamount = useamount;
	}
	public void setUseendtime(String useendtime) {
		this.useendtime = useendtime;
	}
	public void setUsestarttime(String usestarttime) {
		this.usestarttime = usestarttime;
	}
	
	/**
	 * An inner, non-static class, so instances are created through an enclosing item, e.g.
	 * item.new Consumelist(). It is a different type from MyOrderDetailDto.Orderinfo.Consumelist.
	 */
	public class Consumelist{
		private String consumeamount;
		private String consumetime;
		public String getConsumeamount() {
			return consumeamount;
		}
		public String getConsumetime() {
			return consumetime;
		}
		public void setConsumeamount(String consumeamount) {
			this.consumeamount = consumeamount;
		}
		public void setConsumetime(String consumetime) {
			this.consumetime = consumetime;
		}
	}
}
