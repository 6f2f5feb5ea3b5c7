/*
 * Lets a leftward swipe on the final ad leave the ad screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A swipe to the left on the last ad goes on to the city choice.
 */
class AdGestureListener extends GestureDetector.SimpleOnGestureListener {

	final AdvertisementActivity activity;

	AdGestureListener(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// e1 can be null, so it is checked before use. The start x minus the end x must exceed 50:
		// a swipe from 300 to 200 gives 100 and opens the city choice. Velocity is ignored.
		if (activity.selectedIndex == activity.imageIds.length - 1 && e1 != null && e1.getX() - e2.getX() > 50) {
			activity.openCityChoice();
			return true;
		}
		return false;
	}
}
