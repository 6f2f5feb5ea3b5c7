package com.elreza.appfactory.dto;

/**
 * Reply for one page of goods. loadFromWebSuccess is set by the client and is not part of the
 * reply.
 */
public class GoodsListDto {
	private String ret;
	private transient boolean loadFromWebSuccess;

	public String getRet() {
		return ret;
	}

	public void setLoadFromWebSuccess(boolean loadFromWebSuccess) {
		this.loadFromWebSuccess = loadFromWebSuccess;
	}
}
