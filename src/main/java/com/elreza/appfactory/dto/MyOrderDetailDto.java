/*
 * Models the full detail of one order as nested plain objects with getters and setters, with no
 * parsing or validation of its own. The top level holds cmd, ret and txt strings plus one
 * Orderinfo. Orderinfo holds order, payment and time strings, a list of OrderGoodsInfo items, and
 * five small nested holders for consumption, receiver address, delivery, discount and status.
 * Every value is a string or reference that stays null until its setter is called, and each getter
 * returns the stored reference itself.
 */
package com.elreza.appfactory.dto;

import java.util.List;

public class MyOrderDetailDto {
	private String cmd;
	private String ret;
	private String txt;
	public String getCmd() {
		return cmd;
	}
	/**
	 * Returns null until setOrderinfo is called, so callers walking into the nested holders need
	 * to check each level.
	 */
	public Orderinfo getOrderinfo() {
		return orderinfo;
	}
	public String getRet() {
		return ret;
	}
	public String getTxt() {
		return txt;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public void setOrderinfo(Orderinfo orderinfo) {
		this.orderinfo = orderinfo;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
	public void setTxt(String txt) {
		this.txt = txt;
	}
	private Orderinfo orderinfo;
	
	/**
	 * Orderinfo and the classes nested in it are inner, not static, classes. Creating one by hand
	 * needs an enclosing instance, e.g. detail.new Orderinfo() and then orderinfo.new
	 * Orderstatusinfo().
	 */
	public class Orderinfo {
		private String add_time;
		/**
		 * Holds a single Consumelist, whereas each OrderGoodsInfo holds a list of its own,
		 * separately declared Consumelist type. The two are not interchangeable even though they
		 * have the same fields.
		 */
		private Consumelist consumelist;
		public String getAdd_time() {
			return add_time;
		}
		public Consumelist getConsumelist() {
			return consumelist;
		}

		public String getNeed_send() {
			return need_send;
		}

		/**
		 * The accessor name is getOrderGoodsInfo while the field is ordergoodsinfo. Bean-style
		 * tools therefore see the property orderGoodsInfo, and field-based tools see
		 * ordergoodsinfo.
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
		public String getOrder_note() {
			return order_note;
		}
		public String getOrder_type() {
			return order_type;
		}
		public Orderaddressinfo getOrderaddressinfo() {
			return orderaddressinfo;
		}
		public Orderdeliveryinfo getOrderdeliveryinfo() {
			return orderdeliveryinfo;
		}
		public Orderfavourinfo getOrderfavourinfo() {
			return orderfavourinfo;
		}
		public Orderstatusinfo getOrderstatusinfo() {
			return orderstatusinfo;
		}
		public String getPay_id() {
			return pay_id;
		}
		public String getPay_name() {
			return pay_name;
		}
		public String getPay_time() {
			return pay_time;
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
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		public void setConsumelist(Consumelist consumelist) {
			this.consumelist = consumelist;
		}
		public void setNeed_send(String need_send) {
			this.need_send = need_send;
		}
		/**
		 * Stores the given list reference without copying, so later changes to the caller's list
		 * show through this object.
		 */
		public void setOrderGoodsInfo(List<OrderGoodsInfo> ordergoodsinfo) {
			this.ordergoodsinfo = ordergoodsinfo;
		}
		public void setOrder_amount(String order_amount) {
			this.order_amount = order_amount;
		}
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
		public void setOrder_note(String order_note) {
			this.order_note = order_note;
		}
		public void setOrder_type(String order_type) {
			this.order_type = order_type;
		}
		public void setOrderaddressinfo(Orderaddressinfo orderaddressinfo) {
			this.orderaddressinfo = orderaddressinfo;
		}
		public void setOrderdeliveryinfo(Orderdeliveryinfo orderdeliveryinfo) {
			this.orderdeliveryinfo = orderdeliveryinfo;
		}
		public void setOrderfavourinfo(Orderfavourinfo orderfavourinfo) {
			this.orderfavourinfo = orderfavourinfo;
		}
		public void setOrderstatusinfo(Orderstatusinfo orderstatusinfo) {
			this.orderstatusinfo = orderstatusinfo;
		}
		public void setPay_id(String pay_id) {
			this.pay_id = pay_id;
		}
		public void setPay_name(String pay_name) {
			this.pay_name = pay_name;
		}
		public void setPay_time(String pay_time) {
			this.pay_time = pay_time;
		}
		public void setPay_type(String pay_type) {
			this.pay_type = pay_type;
		}
		public void setSurplus(String surplus) {
			this.surplus = surplus;
		}
		public void setTrade_no(String trade_no) {
			this.trade_no = trade_no;
		}
		private String need_send;
		private List<OrderGoodsInfo> ordergoodsinfo;
		private String order_amount;
		private String order_id;
		private String order_note;
		private String order_type;
		private Orderaddressinfo orderaddressinfo;
		private Orderdeliveryinfo orderdeliveryinfo;
		private Orderfavourinfo orderfavourinfo;
		private Orderstatusinfo orderstatusinfo;
		private String pay_id;
		private String pay_name;
		private String pay_time;
		private String pay_type;
		private String surplus;
		private String trade_no;
		
		
		/**
		 * Its two strings are stored as given, with no format enforced for the amount or the time.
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
		/**
		 * Receiver name, address and contact are independent strings, and this class requires none
		 * of them.
		 */
		public class Orderaddressinfo{
			private String receiver;
			private String receiveraddress;
			private String receivercontact;
			public String getReceiver() {
				return receiver;
			}
			public String getReceiveraddress() {
				return receiveraddress;
			}
			public String getReceivercontact() {
				return receivercontact;
			}
			public void setReceiver(String receiver) {
				this.receiver = receiver;
			}
			public void setReceiveraddress(String receiveraddress) {
				this.receiveraddress = receiveraddress;
			}
			public void setReceivercontact(String receivercontact) {
				this.receivercontact = receivercontact;
			}
		}
		public class Orderdeliveryinfo{
			private String deliverycompany;
			private String deliveryno;
			public String getDeliverycompany() {
				return deliverycompany;
			}
			public String getDeliveryno() {
				return deliveryno;
			}
			public void setDeliverycompany(String deliverycompany) {
				this.deliverycompany = deliverycompany;
			}
			public void setDeliveryno(String deliveryno) {
				this.deliveryno = deliveryno;
			}
		}
		/**
		 * Holds one value. The accessors are spelled Ratemoney while the field is rateMoney, so
		 * the property name and field name differ in case.
		 */
		public class Orderfavourinfo{
			private String rateMoney;
			public String getRatemoney(){
				return rateMoney;
			}
			public void setRatemoney(String rateMoney) {
				this.rateMoney = rateMoney;
			}
		}
		/**
		 * Status is carried as three strings, flag, orderstatus and orderstatusdesc, and no
		 * consistency between them is checked here.
		 */
		public class Orderstatusinfo{
			private String flag;
			public String getFlag() {
				return flag;
			}
			public String getOrderstatus() {
				return orderstatus;
			}
			public String getOrderstatusdesc() {
				return orderstatusdesc;
			}
			public void setFlag(String flag) {
				this.flag = flag;
			}
			public void setOrderstatus(String orderstatus) {
				this.orderstatus = orderstatus;
			}
			public void setOrderstatusdesc(String orderstatusdesc) {
				this.orderstatusdesc = orderstatusdesc;
			}
			private String orderstatus;
			private String orderstatusdesc;
		}
	}
}
