/*
 * Read-only reply holder; the branch list holds MiddleSubbranchDto entries and is returned as
 * stored, so a missing list, title or desc comes back null and callers must check.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * Reply for the appointment page: the branches plus an optional notice title and text.
 */
public class AppointMentDto {
	private String ret;
	private String title;
	private String desc;
	private List<MiddleSubbranchDto> branchs;

	public List<MiddleSubbranchDto> getBranchs() {
		return branchs;
	}

	public String getDesc() {
		return desc;
	}

	public String getRet() {
		return ret;
	}

	public String getTitle() {
		return title;
	}
}
