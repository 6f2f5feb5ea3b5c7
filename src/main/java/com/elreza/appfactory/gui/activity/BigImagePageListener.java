/*
 * Updates the full-size viewer's counter text when a page is selected; the scroll callbacks do
 * nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

/**
 * Shows the number (from 1) of the picture paged to.
 */
class BigImagePageListener implements ViewPager.OnPageChangeListener {

	final BigImageShowActivity activity;

	BigImagePageListener(BigImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The pager's position is zero-based, so page 0 shows "1"; concatenating the empty string
		// turns the int into text.
		activity.currentText.setText((position + 1) + "");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
