/*
 * Write-only holder of the pid for the feedback request.
 */
package com.elreza.appfactory.dto;

/**
 * Request sending user feedback.
 */
public class RequestUserFeedBackDto {
	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
