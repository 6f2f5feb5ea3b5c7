/*
 * Reports an app install to the remote API on a background thread and clears the stored
 * first-install flag once the server confirms it. doInBackground builds the request from the
 * stored IMEI, the OS release string and the merchantid and pid resources read through the
 * SplashActivity. onPostExecute then receives the Boolean that doInBackground returned, on the UI
 * thread.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.os.Build;

import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util.PreferenceUtil;

class AppInstallTask extends AsyncTask<RequestLoginDto, Void, Boolean> {

	final SplashActivity activity;

	AppInstallTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(RequestLoginDto... params) {
		// Stays null when checkAppInstall throws, so a failed call and a negative reply reach
		// onPostExecute as different values.
		Boolean reported = null;

		RemoteApi wsImpl = new WebServiceImpl();
		try {
			RequestAppInstallDto request = new RequestAppInstallDto();
			request.setImei(PreferenceUtil.getImei(activity));
			request.setMobileostype(Build.VERSION.RELEASE
					+ "");
			request.setMerchantid(activity.resources.getString(R.string.merchantid));
			request.setPid(activity.resources.getString(R.string.pid));
			reported = wsImpl.checkAppInstall(request);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return reported;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// A null result from a caught ApiException and a false reply both leave the flag
		// unchanged; the null check also keeps unboxing from throwing.
		if (result != null && result) {
			PreferenceUtil.putBoolean(activity.context, "firstinstall", false);
		}
	}
}
