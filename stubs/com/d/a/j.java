/*
 * Stand-in for the obfuscated Gson facade com.d.a.j that WebServiceImpl uses: hands on to the
 * real com.google.gson.Gson.
 */
package com.d.a;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class j {

	private final Gson gson = new Gson();

	/** toJson */
	public String a(Object src) {
		return gson.toJson(src);
	}

	/** fromJson; a reply that does not fit the class throws aa */
	public <T> T a(String json, Class<T> classOfT) {
		try {
			return gson.fromJson(json, classOfT);
		} catch (JsonParseException e) {
			throw new aa(e);
		}
	}
}
