/*
 * getGbs returns the stored list itself, or null if none was filled in.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for a goods search.
 */
public class SearchGoodsDto {
	private List<NormalGoodsDto> gbs;

	public List<NormalGoodsDto> getGbs() {
		return gbs;
	}
}
