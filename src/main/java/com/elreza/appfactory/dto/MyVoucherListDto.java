/*
 * Read-only page holder; list and p are returned as stored, so deciding when the last page is
 * reached is left to callers.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for one page of the vouchers of the logged-in user; p is the next page marker.
 */
public class MyVoucherListDto {
	private List<MyVoucherItemDto> list;
	private String p;

	public List<MyVoucherItemDto> getList() {
		return list;
	}

	public String getP() {
		return p;
	}
}
