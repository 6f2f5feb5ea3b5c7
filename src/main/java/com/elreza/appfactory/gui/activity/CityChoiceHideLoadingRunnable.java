/*
 * Wraps hiding FirstCityChoiceActivity's loading view in a Runnable, so code on another thread can
 * post it, for example through runOnUiThread.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Hides the activity's loading view; it changes a view, so it must run on the UI thread.
 */
class CityChoiceHideLoadingRunnable implements Runnable {

	final FirstCityChoiceActivity activity;

	CityChoiceHideLoadingRunnable(FirstCityChoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingView.setVisibility(View.GONE);
	}

}
