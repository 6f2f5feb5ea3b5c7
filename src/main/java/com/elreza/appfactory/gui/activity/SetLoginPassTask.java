/*
 * Submits a new password for the phone held by SetNewPassActivity, with flag "2", and on success
 * moves the user to LoginActivity. onPreExecute shows a cancelable progress dialog, and
 * doInBackground calls the API only when a session id exists. showSetPassResult dismisses the
 * dialog, then shows an error toast or the server's reply, or saves the password and switches
 * screens.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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

class SetLoginPassTask extends AsyncTask<Void, Void, String> {

	final SetNewPassActivity activity;

	/**
	 * Filled only from a caught ApiException and read on the UI thread after the background work
	 * ends.
	 */
	private String errorMessage;
	private ProgressDialog progressDialog;

	SetLoginPassTask(SetNewPassActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String ret = null;
		RemoteApi remoteApi = new WebServiceImpl();
		try {
			String sessionId = SessionManager.getSessionId();
			// With no session id the request is skipped and null is returned without an error
			// message.
			if (!TextUtils.isEmpty(sessionId)) {
				RequestSetLoginPassDto dto = new RequestSetLoginPassDto();
				dto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				dto.setPhone(activity.phone);
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setPwd(activity.password);
				dto.setSessionid(SessionManager.getSessionId());
				dto.setMobleparam(CommonUtils.getDeviceModel());
				dto.setFlag("2");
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
		showSetPassResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity.context, "\u63d0\u793a",
				"\u6b63\u5728\u8bbe\u7f6e\uff0c\u8bf7\u7a0d\u5019...", true);
		progressDialog.setCancelable(true);
	}

	protected void showSetPassResult(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// A null result is either a caught ApiException, whose message is shown, or a skipped
		// request, which gets the fixed failure text.
		if (result == null) {
			if (errorMessage != null) {
				CommonUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				CommonUtils
						.showCenteredToast(
								activity.context,
								"\u8bbe\u7f6e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",
								Toast.LENGTH_SHORT);
			}
		} else {
			// Only the reply "0" counts as success; any other string is toasted as-is.
			if (result.equals("0")) {
				PreferenceUtil.putString(activity.getApplicationContext(), "password",
						activity.password);
				CommonUtils
						.showCenteredToast(
								activity.context,
								"\u5bc6\u7801\u4fee\u6539\u6210\u529f",
								Toast.LENGTH_SHORT);
				// LoginActivity receives the phone under the "username" key, and this activity is
				// then finished so it is not left on the back stack.
				Intent loginIntent = new Intent(activity.context, LoginActivity.class);
				loginIntent.putExtra("username", activity.phone);
				activity.startActivity(loginIntent);
				activity.finish();
			} else {
				CommonUtils.showCenteredToast(activity.context, result,
						Toast.LENGTH_SHORT);
			}
		}
	}
}
