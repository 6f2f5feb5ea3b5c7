/*
 * Opens the city picker from the personal center, passing the activity's lastCity under the
 * "GPScity" key and waiting for a result under request code 3.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 选择城市的监听器.
 *
 */
class PersonalCityClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;
	PersonalCityClickListener(final PersonalCenterActivity personalCenterActivity) {
		super();
		this.activity = personalCenterActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CityChoiceActivity.class);
		intent.putExtra("GPScity", activity.lastCity);
		activity.startActivityForResult(intent, 3);
	}
}
