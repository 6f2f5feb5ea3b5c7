/*
 * Holds one page of orders as read-only data. Each Orderlist keeps its amounts, ids and flags as
 * text, its status in a nested Orderstatusinfo and its goods as an OrderGoodsInfo list. Nothing is
 * parsed or defaulted, so a caller must handle null lists and text that is not numeric.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for one page of orders; p is the next page cursor.
 */
public class OrderListDto {
	private List<Orderlist> orderlist;
	private String p;

	public List<Orderlist> getOrderlist() {
		return orderlist;
	}

	public String getP() {
		return p;
	}

	/**
	 * One order of the list. The goods list is field ordergoodsinfo behind getOrderGoodsInfo(), as
	 * in MyOrderDetailDto.
	 */
	public static class Orderlist {
		private String order_id;
		private String order_amount;
		private String order_type;
		private String pay_type;
		private String need_send;
		private String trade_no;
		private String surplus;
		private Orderstatusinfo orderstatusinfo;
		private List<OrderGoodsInfo> ordergoodsinfo;

		public String getNeed_send() {
			return need_send;
		}

		/**
		 * Returns the stored list itself, so changes a caller makes to it are visible through this
		 * order.
		 */
		public List<OrderGoodsInfo> getOrderGoodsInfo() {
			return ordergoodsinfo;
		}

		public String getOrder_amount() {
			return order_amount;
		}

		public String getOrder_id() {
			return order_id;
		}

		public String getOrder_type() {
			return order_type;
		}

		public Orderstatusinfo getOrderstatusinfo() {
			return orderstatusinfo;
		}

		public String getPay_type() {
			return pay_type;
		}

		public String getSurplus() {
			return surplus;
		}

		public String getTrade_no() {
			return trade_no;
		}

		/**
		 * Status of an order; flag is an int bitmask as text: 1 cancel, 2 pay, 4 delete, 8 confirm.
		 */
		public static class Orderstatusinfo {
			/**
			 * Held as text; a caller must convert it to an int before testing any bit.
			 */
			private String flag;
			private String orderstatus;

			public String getFlag() {
				return flag;
			}

			public String getOrderstatus() {
				return orderstatus;
			}
		}
	}
}
