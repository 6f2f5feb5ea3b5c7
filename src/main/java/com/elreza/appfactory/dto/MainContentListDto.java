/*
 * Read-only wrapper over a list of SpecialGoodsDto, returned as stored, so it is null when absent.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for one section of the main page.
 */
public class MainContentListDto {
	private List<SpecialGoodsDto> list;

	public List<SpecialGoodsDto> getList() {
		return list;
	}
}
