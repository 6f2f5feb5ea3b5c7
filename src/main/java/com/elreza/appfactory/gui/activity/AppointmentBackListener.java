/*
 * A click finishes the appointment service screen; an AppointmentLoadTask still running then drops
 * its result, because it checks isFinishing.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the appointment screen.
 */
class AppointmentBackListener implements View.OnClickListener {

	final AppointmentServiceAtvity activity;

	AppointmentBackListener(AppointmentServiceAtvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
