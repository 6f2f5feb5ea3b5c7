/*
 * Read-only holder of one flag string; nothing in the class assigns it, so it starts null.
 */
package com.elreza.appfactory.bean;

/**
 * A share entry of the app configuration; flag "1" shows the invite entry.
 */
public class ShareConfigurationBean {
	private String flag;

	public String getFlag() {
		return flag;
	}
}
