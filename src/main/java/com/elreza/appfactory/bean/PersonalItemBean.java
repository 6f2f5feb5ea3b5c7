/*
 * Holds the icon id, label, number text and target Intent of one list entry as plain mutable
 * fields. Callers fill it through the setters and read it back through the getters. Nothing is
 * checked or copied, so an unset field stays 0 or null.
 */
package com.elreza.appfactory.bean;

import android.content.Intent;

/**
 * An entry of the personal center list: icon, name, optional number text and the Intent it opens.
 */
public class PersonalItemBean {
	private int imageId;
	private String name;
	private String number;
	private Intent intent;

	public int getImageId() {
		return imageId;
	}

	public Intent getIntent() {
		return intent;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
