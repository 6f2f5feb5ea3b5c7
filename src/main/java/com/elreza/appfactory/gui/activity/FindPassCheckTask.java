/*
 * Runs the second step of the phone flow in the background. doInBackground reads phone, smsCode
 * and type, which FindPasswordClickListener stored on the activity, and returns the server's
 * result string. onPostExecute treats only "0" as success. The message it shows comes from the
 * result string, then from the caught exception, then from a fallback text.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestChangeMobDto;
import com.elreza.appfactory.dto.RequestCheckSmsCodeDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Goes on from FindPasswordActivity with the SMS code: type "1" binds the phone as the new mobile
 * (changeMobile) and keeps it as the user name; no type checks the code (flag "2") and opens
 * SetNewPassActivity for the phone.
 */
class FindPassCheckTask extends AsyncTask<Void, Void, String> {
	private String errorMessage;

	final FindPasswordActivity activity;

	FindPassCheckTask(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		RemoteApi api = new WebServiceImpl();
		try {
			// Without a session id no request is sent, result stays null and onPostExecute shows
			// the fallback text.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				if ("1".equals(activity.type)) {
					RequestChangeMobDto requestChangeMobDto = new RequestChangeMobDto();
					requestChangeMobDto.setSessionid(SessionManager.getSessionId());
					requestChangeMobDto.setPhone(activity.phone);
					requestChangeMobDto.setSmscode(activity.smsCode);
					result = api.changeMobile(requestChangeMobDto);
				} else {
					RequestCheckSmsCodeDto requestCheckSmsCodeDto = new RequestCheckSmsCodeDto();
					requestCheckSmsCodeDto.setMerchantid(activity.resources.getString(R.string.merchantid));
					requestCheckSmsCodeDto.setPhone(activity.phone);
					requestCheckSmsCodeDto.setPid(activity.resources.getString(R.string.pid));
					requestCheckSmsCodeDto.setSessionid(SessionManager.getSessionId());
					requestCheckSmsCodeDto.setFlag("2");
					requestCheckSmsCodeDto.setSmscode(activity.smsCode);
					// Verifycode is sent empty; only the SMS code is given here.
					requestCheckSmsCodeDto.setVerifycode("");
					result = api.checkSmsCode(requestCheckSmsCodeDto);
				}
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// Any result other than "0", null included, fails. For example, a server message string is
		// shown as is; null after an ApiException shows the exception message; null with no
		// session shows "验证失败，请稍后重试".
		if (!"0".equals(result)) {
			CommonUtils.showCenteredToast(activity, result != null ? result
					: errorMessage != null ? errorMessage : "验证失败，请稍后重试", Toast.LENGTH_SHORT);
		} else if ("1".equals(activity.type)) {
			// Stores the new phone under "username" so later reads of that preference get the
			// changed mobile.
			PreferenceUtil.putString(activity.getApplicationContext(), "username", activity.phone);
			CommonUtils.showCenteredToast(activity, "手机号修改成功", Toast.LENGTH_SHORT);
			activity.finish();
		} else {
			Intent intent = new Intent(activity, SetNewPassActivity.class);
			// SetNewPassActivity gets the checked phone as "username". Both success branches
			// finish this screen so Back does not return to it.
			intent.putExtra("username", activity.phone);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
