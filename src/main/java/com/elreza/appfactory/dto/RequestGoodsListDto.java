/*
 * Request fields are write-only except p and the client flag loadFromCache, which have getters so
 * that calling code can read back the page value and the cache flag after setting them.
 */
package com.elreza.appfactory.dto;

/**
 * Request for one page of goods. loadFromCache is a client-side flag and is not sent.
 */
public class RequestGoodsListDto {
	private String pid;
	private String sessionid;
	private String p;
	/**
	 * transient, so it starts false and is skipped by any serialization that honours the modifier;
	 * it stays client-side state alongside the request fields.
	 */
	private transient boolean loadFromCache;
	private String merchantid;
	private String cityid;
	private String categoryid;

	public void setP(String p) {
		this.p = p;
	}

	public void setLoadFromCache(boolean loadFromCache) {
		this.loadFromCache = loadFromCache;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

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
