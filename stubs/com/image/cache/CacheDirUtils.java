/*
 * Stand-in for the image loading library's cache folders (see ImageLoader).
 */
package com.image.cache;

import android.content.Context;

import java.io.File;

public class CacheDirUtils {

	/** The folder of that name in the app's cache, made if it isn't there. */
	public static File getCacheDir(Context context, String name) {
		File dir = new File(context.getCacheDir(), name);
		dir.mkdirs();
		return dir;
	}
}
