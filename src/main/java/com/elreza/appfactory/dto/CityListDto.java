/*
 * Read-only wrapper; the list is returned as stored, so it is null when absent.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply carrying the city list.
 */
public class CityListDto {
	private List<CityDto> list;

	public List<CityDto> getList() {
		return list;
	}
}
