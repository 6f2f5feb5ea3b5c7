/*
 * Sends the member application in the background, using a DTO built by ApplyMemberActivity, and
 * fills in the session id just before sending. On a "0" result it saves the nickname, birthday and
 * gender to preferences and finishes the activity. Otherwise it shows the server text, the
 * exception message, or a generic failure.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * 提交会员申请: sends the member's details; on success keeps them and closes the screen.
 */
class UserInfoUploadTask extends AsyncTask<RequestChangeUserInfoDto, Void, String> {
	/**
	 * Written in doInBackground when the API throws and read in onPostExecute.
	 */
	private String errorMessage;

	final ApplyMemberActivity activity;

	UserInfoUploadTask(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	protected String doInBackground(RequestChangeUserInfoDto... params) {
		String result = null;
		RemoteApi remoteApi = new WebServiceImpl();
		try {
			// Without a session no request is sent, and the null result leads to the generic
			// failure toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				// Only params[0] is used, so execute must be given at least one DTO.
				params[0].setSessionid(SessionManager.getSessionId());
				result = remoteApi.changeUserInfo(params[0]);
			}
		} catch (ApiException e) {
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			CommonUtils.showCenteredToast(activity.context, errorMessage != null ? errorMessage : "提交失败，请重试", Toast.LENGTH_SHORT);
		} else if (!result.equals("0")) {
			CommonUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
		} else {
			PreferenceUtil.putString(activity.getApplicationContext(), "nickname", activity.nickname);
			PreferenceUtil.putString(activity.getApplicationContext(), "birth", activity.birthday);
			// Gender is read from the on-screen text when the task completes, not from the DTO
			// that was sent.
			PreferenceUtil.putString(activity.getApplicationContext(), "gender", activity.genderText.getText().toString());
			CommonUtils.showCenteredToast(activity.context, "会员申请已提交", Toast.LENGTH_SHORT);
			activity.finish();
		}
	}
}
