/*
 * Single write-only pid, null until setPid is called.
 */
package com.elreza.appfactory.dto;

/**
 * Request for the app configuration.
 */
public class RequestConfigDto {
	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
