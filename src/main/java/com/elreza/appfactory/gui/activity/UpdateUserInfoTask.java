/*
 * Sends a user info change to the server in the background and reports the result on the UI
 * thread. Return code "0" saves the birthday passed to the constructor into preferences, any other
 * code is shown as a toast, and a null code shows either the ApiException message or a fixed text.
 * doInBackground only calls updateUserInfo, and onPostExecute only calls onUpdateResult.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

/**
 * 更新用户信息AsyncTask
 *
 */
class UpdateUserInfoTask extends AsyncTask<RequestChangeUserInfoDto, Integer, String> {

	/**
	 * Saved only when the server returns "0", so it must describe the same change as the DTO that
	 * was sent.
	 */
	private String birthday;

	final PersonalDataActivity activity;
	/** The error message. */
	private String errorMessage;
	public UpdateUserInfoTask(final PersonalDataActivity personalDataActivity,
			String birthday) {
		super();
		this.activity = personalDataActivity;
		this.birthday = birthday;
	}

	/**
	 * 更新用户信息.
	 */
	protected String updateUserInfo(RequestChangeUserInfoDto... params) {

		RemoteApi remoteApi = new WebServiceImpl();
		String rtnCode = null;
		try {
			// With no session id nothing is sent and rtnCode stays null, so onUpdateResult shows
			// the fixed failure toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				// Only the first DTO is used, and its session id is replaced with the current one,
				// so execute needs at least one argument.
				params[0].setSessionid(SessionManager.getSessionId());
				rtnCode = remoteApi.changeUserInfo(params[0]);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			// Stored in a field so that onUpdateResult, which runs later on the UI thread, can
			// show it.
			errorMessage = e.getMessage();
		}
		return rtnCode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(RequestChangeUserInfoDto... params) {
		return updateUserInfo(params);
	}

	@Override
	protected void onPostExecute(String rtnCode) {
		onUpdateResult(rtnCode);
	}

	/**
	 * 更新用户信息回调
	 * @param rtnCode
	 */
	protected void onUpdateResult(String rtnCode) {
		super.onPostExecute(rtnCode);
		if (rtnCode == null) {
			if (errorMessage != null) {
				CommonUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				CommonUtils.showCenteredToast(activity.context, "更改性别失败",
						Toast.LENGTH_SHORT);
			}
		} else if (rtnCode.equals("0")) {
			PreferenceUtil.putString(activity.getApplicationContext(),
					"birth", birthday);// 生日
		}  
		else {
			CommonUtils.showCenteredToast(activity.context, rtnCode,
					Toast.LENGTH_SHORT);
		}
	}
}
