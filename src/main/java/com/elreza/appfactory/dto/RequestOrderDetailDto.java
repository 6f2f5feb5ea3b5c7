/*
 * One request type serves several order operations. cmd has no default and stays null until setCmd
 * runs, so the caller must always set it to choose the operation.
 */
package com.elreza.appfactory.dto;

/**
 * Request for an order operation; the caller sets cmd (OrderCancel, OrderDelete, OrderFetchGoods,
 * OrderSignIn).
 */
public class RequestOrderDetailDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	private String orderid;
	private String cmd;
	/**
	 * paytype, shareamount and tradeno are plain strings with no checks here. Each stays null
	 * unless its own setter is called.
	 */
	private String paytype;
	private String shareamount;
	private String tradeno;

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setShareamount(String shareamount) {
		this.shareamount = shareamount;
	}

	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}
}
