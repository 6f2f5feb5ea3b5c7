/*
 * Stand-in for the image loading library's drawable (see ImageLoader): a BitmapDrawable of a
 * loaded picture.
 */
package com.image.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CachedBitmapDrawable extends BitmapDrawable {

	public CachedBitmapDrawable(Resources resources, Bitmap bitmap) {
		super(resources, bitmap);
	}
}
