/*
 * Sends debug messages straight to Log.d and holds a static density that starts at 1.0.
 */
package com.elreza.appfactory.util;

import android.util.Log;

/**
 * Debug logging, and the screen density that CommonUtils converts dp with.
 */
public class Logger {

	/** Set by the Application at start. */
	public static float density = 1.0f;

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
