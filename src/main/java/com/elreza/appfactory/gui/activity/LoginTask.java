/*
 * Signs in from the username and password the listener copied onto LoginActivity, adding the
 * merchant and product ids from string resources and the session id. On success it writes the
 * profile fields and the password into preferences under the application context, sets result 20
 * and finishes. On failure it shows a toast and leaves the screen open so the user can retry.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * 用户登录: keeps what LoadUserInfoTask keeps, and the password it signs in with again.
 */
class LoginTask extends AsyncTask<Void, Void, UserLoginDto> {

	final LoginActivity activity;

	private String errorMessage;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UserLoginDto doInBackground(Void... params) {
		RemoteApi remoteApi = new WebServiceImpl();
		try {
			// With no session id no request is made. Null then reaches onPostExecute with
			// errorMessage unset, so the generic retry text is shown.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestUserLoginDto requestUserLoginDto = new RequestUserLoginDto();
				requestUserLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
				requestUserLoginDto.setPid(activity.resources.getString(R.string.pid));
				requestUserLoginDto.setPassword(activity.password);
				requestUserLoginDto.setUsername(activity.username);
				requestUserLoginDto.setSessionid(SessionManager.getSessionId());
				// Only ApiException is turned into a message here. Any other exception is not
				// caught.
				return remoteApi.userLogin(requestUserLoginDto);
			}
		} catch (ApiException e) {
			errorMessage = e.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(UserLoginDto userLoginDto) {
		if (userLoginDto == null) {
			CommonUtils.showCenteredToast(activity, errorMessage != null ? errorMessage : "登录失败，请重试", Toast.LENGTH_SHORT);
			return;
		}
		// These writes happen on the UI thread after success and use the application context, so
		// the values outlive this activity.
		PreferenceUtil.putBoolean(activity.getApplicationContext(), "isUserLoginSuccess", true);
		PreferenceUtil.putString(activity.getApplicationContext(), "headportraiturl", userLoginDto.getImg().getImg());
		PreferenceUtil.putString(activity.getApplicationContext(), "username", userLoginDto.getUsername());
		PreferenceUtil.putString(activity.getApplicationContext(), "birth", userLoginDto.getBirth());
		PreferenceUtil.putString(activity.getApplicationContext(), "nickname", userLoginDto.getNickname());
		PreferenceUtil.putString(activity.getApplicationContext(), "gender", userLoginDto.getSex());
		PreferenceUtil.putString(activity.getApplicationContext(), "score", userLoginDto.getScore());
		// The stored password is the trimmed text the user typed, not a value from the server.
		PreferenceUtil.putString(activity.getApplicationContext(), "password", activity.password);
		// setResult must come before finish for the caller to receive code 20.
		activity.setResult(20);
		activity.finish();
	}
}
