/*
 * Stores each broadcast's "location" extra on the activity, then calls loadAppointments so the
 * store list is requested again.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new location ("location" extra) reloads the stores, which come ordered by distance.
 */
class AppointmentLocationReceiver extends BroadcastReceiver {

	final AppointmentServiceAtvity activity;

	AppointmentLocationReceiver(AppointmentServiceAtvity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without this extra sets location to null before the reload.
		activity.location = intent.getStringExtra("location");
		activity.loadAppointments();
	}
}
