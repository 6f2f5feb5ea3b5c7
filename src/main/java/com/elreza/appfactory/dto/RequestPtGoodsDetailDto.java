package com.elreza.appfactory.dto;

/**
 * Request for the detail of a goods item.
 */
public class RequestPtGoodsDetailDto {
	private String pid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
