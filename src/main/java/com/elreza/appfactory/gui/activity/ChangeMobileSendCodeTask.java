/*
 * Asks the server to text a verification code to activity.username. onPreExecute starts
 * activity.smsTimer, doInBackground calls requestVerifyCode on a worker thread, and onPostExecute
 * passes the reply to showVerifyResult, which toasts the outcome. The timer and smsButton belong
 * to the activity, and CommonUtils.resetVerifyButton is how a failed request gives the button
 * back.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestVerifyCodeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Requests an SMS code for activity.username and drives the countdown on smsButton.
 */
class ChangeMobileSendCodeTask extends AsyncTask<Void, Void, String> {
	/**
	 * Set only when the API throws; a null result without it means no session id was present.
	 */
	private String errorMessage;

	final ChangeMobileActivity activity;

	ChangeMobileSendCodeTask(ChangeMobileActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns null with no request when no session id is set, or when the API throws; the message
	 * is kept.
	 */
	protected String requestVerifyCode(Void... params) {
		String result = null;
		RemoteApi remoteApi = new WebServiceImpl();
		try {
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestVerifyCodeDto requestVerifyCodeDto = new RequestVerifyCodeDto();
				requestVerifyCodeDto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				requestVerifyCodeDto.setPhone(activity.username);
				requestVerifyCodeDto.setPid(activity.resources
						.getString(R.string.pid));
				requestVerifyCodeDto.setSessionid(SessionManager
						.getSessionId());
				// Flag "3" matches the flag ChangeMobileCheckSmsCodeTask sends, so the code
				// requested here is the one checked there.
				requestVerifyCodeDto.setFlag("3");
				// Whatever string comes back, not only "0", is passed unchanged to
				// showVerifyResult.
				result = remoteApi.getVerifyCode(requestVerifyCodeDto);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestVerifyCode(params);
	}

	protected void showVerifyResult(String result) {
		// AsyncTask's own onPostExecute is empty, so this call has no effect on what is shown.
		super.onPostExecute(result);

		if (result == null) {
			if (errorMessage != null) {
				CommonUtils.showCenteredToast(this.activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				CommonUtils.showCenteredToast(this.activity.context,
						"请求失败，请稍后重试", Toast.LENGTH_SHORT);
			}
			// Both failure branches reset the timer and button; only the "0" branch leaves the
			// countdown running.
			CommonUtils.resetVerifyButton(activity.smsTimer,
					activity.smsButton,activity.resources);
		} else {
			// Non-"0" results are shown as server messages.
			if (!(result.equals("0"))) {
				CommonUtils.showCenteredToast(this.activity.context,
						result, Toast.LENGTH_SHORT);
				CommonUtils.resetVerifyButton(activity.smsTimer,
						activity.smsButton,activity.resources);
			} else {
				// Exactly "0" is treated as success, and the user is told the code was sent.
				CommonUtils.showCenteredToast(this.activity.context,
						"我们已将短信验证码发送到您的手机", Toast.LENGTH_SHORT);
			}
		}

	}

	@Override
	protected void onPostExecute(String result) {
		showVerifyResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The timer starts before the request is sent; every failure path resets it through
		// resetVerifyButton.
		activity.smsTimer.start();
	}

}
