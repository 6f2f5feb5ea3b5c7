/*
 * Read-only pair of a branch name and its phone, both kept as strings.
 */
package com.elreza.appfactory.dto;

import java.io.Serializable;

/**
 * A branch name with its phone number. Serializable so that PtGoodsDetailsDto can parcel its
 * branch list.
 */
public class SimpleBranchDto implements Serializable {
	/**
	 * Fixed serial version; changing it makes copies serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String phone;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
