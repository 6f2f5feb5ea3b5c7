/*
 * Starts CityChoiceActivity for a result under request code 1; that screen sends the picked city
 * back as "choiceCity" with RESULT_OK.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the city choice from the appointment screen's city button.
 */
class AppointmentCityClickListener implements View.OnClickListener {

	final AppointmentServiceAtvity activity;

	AppointmentCityClickListener(AppointmentServiceAtvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CityChoiceActivity.class), 1);
	}
}
