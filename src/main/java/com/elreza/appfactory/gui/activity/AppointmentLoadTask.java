/*
 * Fetches the appointment stores on a worker thread and hands them to the activity. On success the
 * result is stored in activity.appointment and initBranchList builds the list; on failure the
 * reload layout is shown.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Loads the stores that take appointments; a failed load shows the reload view.
 */
class AppointmentLoadTask extends AsyncTask<RequestAppointmentDto, Void, AppointMentDto> {

	final AppointmentServiceAtvity activity;
	/**
	 * Set on the worker thread when the call throws, then read on the UI thread in onPostExecute.
	 */
	String errorMessage;

	AppointmentLoadTask(AppointmentServiceAtvity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadLayout.setVisibility(View.GONE);
	}

	@Override
	protected AppointMentDto doInBackground(RequestAppointmentDto... params) {
		try {
			return new WebServiceImpl().getAppointment(params[0], activity.context);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(AppointMentDto result) {
		if (activity.isFinishing()) {
			return;
		}
		activity.loadingView.setVisibility(View.GONE);
		// A reply whose ret is not "0" counts as a failure even without an exception; it shows
		// only the reload view, with no toast.
		if (result == null || !"0".equals(result.getRet())) {
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				CommonUtils.showCenteredToast(activity, errorMessage, Toast.LENGTH_SHORT);
			}
		} else {
			activity.appointment = result;
			activity.initBranchList();
		}
	}
}
