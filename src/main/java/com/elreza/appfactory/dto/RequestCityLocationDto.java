/*
 * Single write-only pid; it stays null until setPid runs.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the city of the current location.
 */
public class RequestCityLocationDto {
	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
