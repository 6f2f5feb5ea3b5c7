/*
 * Stand-in for the obfuscated Gson exception com.d.a.aa: a reply that can't be read into the
 * requested class.
 */
package com.d.a;

import com.google.gson.JsonParseException;

public class aa extends JsonParseException {

	private static final long serialVersionUID = 1L;

	public aa(Throwable cause) {
		super(cause);
	}
}
