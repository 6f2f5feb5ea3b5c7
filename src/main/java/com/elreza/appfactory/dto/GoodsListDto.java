/*
 * Holds one page of goods and its categories as read-only fields, plus one client flag that a
 * caller sets after fetching. Category is a read-only pair of id and name.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for one page of goods, with the goods categories. loadFromWebSuccess is set by the client
 * and is not part of the reply; hasnext "1" means a further page.
 */
public class GoodsListDto {
	private String ret;
	/**
	 * transient, so it starts false and is skipped by any serializer that honours the modifier.
	 */
	private transient boolean loadFromWebSuccess;
	private List<NormalGoodsDto> list;
	private String hasnext;
	private List<Category> categorys;

	public String getRet() {
		return ret;
	}

	public void setLoadFromWebSuccess(boolean loadFromWebSuccess) {
		this.loadFromWebSuccess = loadFromWebSuccess;
	}

	public boolean isLoadFromWebSuccess() {
		return loadFromWebSuccess;
	}

	public List<NormalGoodsDto> getList() {
		return list;
	}

	public String getHasnext() {
		return hasnext;
	}

	public List<Category> getCategorys() {
		return categorys;
	}

	/**
	 * A goods category.
	 */
	public static class Category {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
