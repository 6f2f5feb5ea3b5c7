/*
 * getBranchs returns the stored list itself, or null if none was filled in.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for a branch search.
 */
public class SearchSubbranchDto {
	private List<DetailedSubBranchDto> branchs;

	public List<DetailedSubBranchDto> getBranchs() {
		return branchs;
	}
}
