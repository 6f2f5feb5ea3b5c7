/*
 * Feeds each touch on the ad pager to the activity's gesture detector before the pager handles it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the ad pager's touches to the gesture detector as well, and lets the pager scroll.
 */
class AdPagerTouchListener implements View.OnTouchListener {

	final AdvertisementActivity activity;

	AdPagerTouchListener(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector must already be set on the activity when the first touch arrives, because
		// it is used here without a null check.
		activity.gestureDetector.onTouchEvent(event);
		return false;
	}
}
