/*
 * Write-only holder of the pid for the push tag request.
 */
package com.elreza.appfactory.dto;

/**
 * Request to set the push tag.
 */
public class RequestSetPushTag {
	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
