/*
 * Sends the installed version name to the update service off the UI thread and, when a reply
 * arrives, lets CommonUtils.showUpdateDialog present it.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.dto.RequestClientUpdateDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Asks the server for a newer version than the app's and offers it in the update dialog.
 */
class ClientUpdateTask extends AsyncTask<Void, Void, ClientUpdateDto> {

	final Activity activity;

	ClientUpdateTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected ClientUpdateDto doInBackground(Void... params) {
		RequestClientUpdateDto request = new RequestClientUpdateDto();
		request.setVid(CommonUtils.getVersionName(activity));
		try {
			return new WebServiceImpl().getClientUpdate(request);
		} catch (ApiException e) {
			e.printStackTrace();
			// An ApiException is only logged, so a failed check shows nothing to the user.
			return null;
		}
	}

	@Override
	protected void onPostExecute(ClientUpdateDto result) {
		// Any non-null reply goes to the dialog helper; this task does not compare versions
		// itself.
		if (result != null) {
			CommonUtils.showUpdateDialog(activity, result);
		}
	}
}
