/*
 * Runs the SMS code check for a mobile change off the UI thread. doInBackground delegates to
 * checkSmsCode, which builds the request from the merchant and product ids in resources, the
 * session id, and the activity's username and smsCode. onPostExecute delegates to showCheckResult,
 * which either toasts the failure or moves on to FindPasswordActivity with type "1". The activity
 * fields must be set before execute, since the worker thread reads them.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestCheckSmsCodeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Checks the entered SMS code for activity.username and, on success, opens FindPasswordActivity.
 */
class ChangeMobileCheckSmsCodeTask extends AsyncTask<Void, Void, String> {
	/**
	 * Written in doInBackground only when the API throws; when it is set, its specific toast is
	 * shown instead of the generic one.
	 */
	private String errorMessage;

	final ChangeMobileActivity activity;

	ChangeMobileCheckSmsCodeTask(ChangeMobileActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns null with no request when no session id is set, or when the API throws; the
	 * exception message is stored for the toast.
	 */
	protected String checkSmsCode(Void... params) {
		String result = null;
		RemoteApi remoteApi = new WebServiceImpl();
		try {
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestCheckSmsCodeDto requestCheckSmsCodeDto = new RequestCheckSmsCodeDto();
				requestCheckSmsCodeDto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				requestCheckSmsCodeDto.setPhone(activity.username);
				requestCheckSmsCodeDto.setPid(activity.resources
						.getString(R.string.pid));
				requestCheckSmsCodeDto.setSessionid(SessionManager
						.getSessionId());
				// Flag "3" is the same value ChangeMobileSendCodeTask sends when requesting the
				// code.
				requestCheckSmsCodeDto.setFlag("3");
				requestCheckSmsCodeDto.setSmscode(activity.smsCode);
				// The verify code is sent empty; only the SMS code is checked here.
				requestCheckSmsCodeDto.setVerifycode("");
				result = remoteApi.checkSmsCode(requestCheckSmsCodeDto);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected String doInBackground(Void... params) {
		return checkSmsCode(params);
	}

	protected void showCheckResult(String result) {
		// AsyncTask's own onPostExecute is empty, so this call changes nothing about the result.
		super.onPostExecute(result);

		// Null means either that no session id was set, so no request went out, or that an
		// exception occurred; only the exception sets errorMessage.
		if (result == null) {
			if (errorMessage != null) {
				CommonUtils.showCenteredToast(this.activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				CommonUtils.showCenteredToast(this.activity.context,
						"验证失败，请稍后重试", Toast.LENGTH_SHORT);
			}
		} else {
			// Any result other than "0" is shown as the server's message.
			if (!(result.equals("0"))) {
				CommonUtils.showCenteredToast(this.activity.context,
						result, Toast.LENGTH_SHORT);
			} else {
				// On "0" this screen is replaced: finish() follows startActivity, so back does not
				// return here.
				Intent intent = new Intent(this.activity.context,
						FindPasswordActivity.class);
				intent.putExtra("username", activity.username);
				intent.putExtra("type", "1");
				activity.startActivity(intent);
				activity.finish();
			}
		}

	}

	@Override
	protected void onPostExecute(String result) {
		showCheckResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
