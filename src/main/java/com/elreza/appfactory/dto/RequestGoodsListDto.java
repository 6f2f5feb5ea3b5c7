package com.elreza.appfactory.dto;

/**
 * Request for one page of goods. loadFromCache is a client-side flag and is not sent.
 */
public class RequestGoodsListDto {
	private String pid;
	private String sessionid;
	private String p;
	private transient boolean loadFromCache;

	public String getP() {
		return p;
	}

	public boolean isLoadFromCache() {
		return loadFromCache;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
