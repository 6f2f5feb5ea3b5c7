/*
 * Records the ad pager's current page in the activity's selectedIndex whenever a page is selected;
 * scroll progress and scroll-state changes are ignored.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the ad page that is shown.
 */
class AdPageChangeListener implements ViewPager.OnPageChangeListener {

	final AdvertisementActivity activity;

	AdPageChangeListener(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The position is zero-based, as the pager reports it.
		activity.selectedIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
