/*
 * A checked exception, so every call that throws it must catch or declare it.
 */
package com.elreza.appfactory.error;

/**
 * A failed server call; the message is the text shown to the user.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}
}
