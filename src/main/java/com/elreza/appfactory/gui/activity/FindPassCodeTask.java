/*
 * Asks the server to send an SMS code. onPreExecute starts the countdown timer before anything is
 * sent, and doInBackground sends the request with the session id. onPostExecute either confirms
 * the send or shows the error and hands the timer and button to CommonUtils.resetVerifyButton.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestVerifyCodeDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Requests an SMS code for the phone typed on FindPasswordActivity (flag "1": a new mobile, which
 * must not be registered yet; "2": a registered phone's password) and drives the countdown.
 */
class FindPassCodeTask extends AsyncTask<Void, Void, String> {
	private String errorMessage;

	final FindPasswordActivity activity;

	FindPassCodeTask(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		RemoteApi api = new WebServiceImpl();
		try {
			// With no session id nothing is sent; result stays null and the failure branch resets
			// the button.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestVerifyCodeDto requestVerifyCodeDto = new RequestVerifyCodeDto();
				requestVerifyCodeDto.setMerchantid(activity.resources.getString(R.string.merchantid));
				requestVerifyCodeDto.setPhone(activity.phone);
				requestVerifyCodeDto.setPid(activity.resources.getString(R.string.pid));
				requestVerifyCodeDto.setSessionid(SessionManager.getSessionId());
				// Any type other than "1", null included, sends flag "2".
				requestVerifyCodeDto.setFlag("1".equals(activity.type) ? "1" : "2");
				result = api.getVerifyCode(requestVerifyCodeDto);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if ("0".equals(result)) {
			CommonUtils.showCenteredToast(activity, "我们已将短信验证码发送到您的手机", Toast.LENGTH_SHORT);
		} else {
			CommonUtils.showCenteredToast(activity, result != null ? result
					: errorMessage != null ? errorMessage : "请求失败，请稍后重试", Toast.LENGTH_SHORT);
			CommonUtils.resetVerifyButton(activity.smsTimer, activity.smsButton, activity.resources);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The countdown starts before the request goes out; on failure onPostExecute passes the
		// timer to resetVerifyButton.
		activity.smsTimer.start();
	}
}
