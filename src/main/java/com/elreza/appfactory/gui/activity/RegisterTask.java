/*
 * Sends the password chosen in SetPasswordActivity to the remote API with flag "1" and handles the
 * server's reply on the UI thread. onPreExecute opens a cancelable progress dialog, and
 * doInBackground posts the request only when a session id exists. showRegisterResult then
 * dismisses the dialog and either toasts an error, or on a reply of "0" stores the login state in
 * preferences and finishes the activity.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestSetLoginPassDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

class RegisterTask extends AsyncTask<Void, Void, String> {

	final SetPasswordActivity activity;

	/**
	 * Holds the ApiException message so the result handler can show it in place of the fixed
	 * failure text.
	 */
	private String errorMessage;
	private ProgressDialog progressDialog;

	RegisterTask(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String ret = null;
		RemoteApi remoteApi = new WebServiceImpl();
		try {
			String sessionId = SessionManager.getSessionId();
			// Without a session id no request is sent, so ret stays null and errorMessage stays
			// null, which leads to the fixed failure toast.
			if (!TextUtils.isEmpty(sessionId)) {
				RequestSetLoginPassDto dto = new RequestSetLoginPassDto();
				dto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				// The phone number is read from the stored username preference and falls back to
				// an empty string.
				dto.setPhone(PreferenceUtil.getString(
						activity, "username", ""));
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setPwd(activity.password);
				dto.setSessionid(SessionManager.getSessionId());
				dto.setMobleparam(CommonUtils.getDeviceModel());
				dto.setFlag("1");
				ret = remoteApi.setLoginPassword(dto);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return ret;
	}

	@Override
	protected void onPostExecute(String result) {
		showRegisterResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "\u63d0\u793a",
				"\u6b63\u5728\u6ce8\u518c\uff0c\u8bf7\u7a0d\u5019...", true);
		// Cancelable, so back can dismiss the dialog; nothing here stops the task, so the result
		// handler still runs afterwards.
		progressDialog.setCancelable(true);
	}

	protected void showRegisterResult(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// Null covers both a thrown ApiException and a skipped request; errorMessage being set is
		// what tells them apart.
		if (result == null) {
			if (errorMessage != null) {
				CommonUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				CommonUtils
						.showCenteredToast(
								activity.context,
								"\u6ce8\u518c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",
								Toast.LENGTH_SHORT);
			}
		} else {
			// On "0" the stored profile fields are reset to empty strings and the new password is
			// saved before the activity closes.
			if (result.equals("0")) {
				PreferenceUtil.putBoolean(activity.getApplicationContext(),
						"isUserLoginSuccess", true);
				PreferenceUtil.putString(activity.getApplicationContext(),
						"headPortraitPath", "");
				PreferenceUtil.putString(activity.getApplicationContext(),
						"headportraiturl", "");
				PreferenceUtil.putString(activity.getApplicationContext(), "birth", "");
				PreferenceUtil.putString(activity.getApplicationContext(), "gender", "");
				PreferenceUtil.putString(activity.getApplicationContext(), "nickname",
						"");
				PreferenceUtil.putString(activity.getApplicationContext(), "password",
						activity.password);
				// When source is 100 the activity just finishes; in every other case it first sets
				// result code 20 for its caller.
				if (activity.source == 100) {
					activity.finish();
				} else {
					activity.setResult(20);
					activity.finish();
				}
			} else {
				// Any reply other than "0" is shown to the user as-is in the toast.
				CommonUtils.showCenteredToast(activity.context, result,
						Toast.LENGTH_SHORT);
			}
		}
	}
}
