/*
 * Holds only ret, read-only; no member of the class assigns it, so it starts null.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for the member service page. Only ret is read; "-2" means the session id is invalid.
 */
public class MemberServiceDto {
	private String ret;

	public String getRet() {
		return ret;
	}
}
