/*
 * Adds only the public currentImageView field to ViewPager. Nothing here assigns it, so it stays
 * null until outside code sets it.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager of full-size pictures that knows the picture it shows, so a page change can reset its
 * zoom.
 */
public class GalleryViewPager extends ViewPager {

	public TouchImageView currentImageView;

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
