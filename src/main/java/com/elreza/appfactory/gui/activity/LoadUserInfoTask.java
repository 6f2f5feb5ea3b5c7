/*
 * Refreshes the stored profile of a logged-in user. In the background it logs in again with the
 * username and password held in preferences; back on the UI thread it saves the returned profile
 * fields into preferences and redraws the personal center. doInBackground only calls loadUserInfo,
 * and onPostExecute only calls onUserLoginResult. A null result leaves preferences and the screen
 * as they were.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.PreferenceUtil;

/**
 * 获取用户信息
 *
 */
class LoadUserInfoTask extends AsyncTask<Void, Integer, UserLoginDto> {

	final PersonalCenterActivity activity;
	LoadUserInfoTask(final PersonalCenterActivity personalCenterActivity) {
		super();
		activity = personalCenterActivity;
	}

	/**
	 * 获取用户信息.
	 */
	protected UserLoginDto loadUserInfo(Void... params) {

		RemoteApi remoteApi = new WebServiceImpl();
		UserLoginDto userLoginDto = null;
		try {
			// A request is sent only when there is a non-empty session id, the saved login flag is
			// true and both credentials are non-empty; in any other case the result is null.
			if (!TextUtils.isEmpty(SessionManager.getSessionId()) && PreferenceUtil.getBoolean(activity, "isUserLoginSuccess", false)) {
				String username = PreferenceUtil.getString(activity, "username", "");
				String password = PreferenceUtil.getString(activity, "password", "");
				// 如果用户名的密码已经已经输入
				if (!TextUtils.isEmpty(username)
						&& !TextUtils.isEmpty(password)) {
					RequestUserLoginDto requestUserLoginDto = new RequestUserLoginDto();
					// merchantid and pid are read from string resources; the current session id is
					// sent along with the credentials.
					requestUserLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
					requestUserLoginDto.setPid(activity.resources.getString(R.string.pid));
					requestUserLoginDto.setPassword(password);
					requestUserLoginDto.setUsername(username);
					requestUserLoginDto.setSessionid(SessionManager.getSessionId());
					userLoginDto = remoteApi.userLogin(requestUserLoginDto);
				}
			}
		} catch (ApiException e) {

		}
		// A skipped request and a caught ApiException both return null here, and onUserLoginResult
		// handles the two cases the same way.
		return userLoginDto;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected UserLoginDto doInBackground(Void... params) {
		return loadUserInfo(params);
	}

	@Override
	protected void onPostExecute(UserLoginDto resultUserLoginDto) {
		onUserLoginResult(resultUserLoginDto);
	}

	/**
	 * 用户信息回调
	 * @param userLoginDto
	 */
	protected void onUserLoginResult(UserLoginDto userLoginDto) {
		super.onPostExecute(userLoginDto);
		// On success the login flag is set again and the avatar URL, username, birth, nickname,
		// gender and score are overwritten with the server's values.
		if (userLoginDto != null) {
			PreferenceUtil.putBoolean(activity.getApplicationContext(),
					"isUserLoginSuccess", true);
			PreferenceUtil.putString(activity.getApplicationContext(),
					"headportraiturl", userLoginDto.getImg().getImg());// 头像
			PreferenceUtil.putString(activity.getApplicationContext(),
					"username", userLoginDto
					.getUsername());// 用户名
			PreferenceUtil.putString(activity.getApplicationContext(),
					"birth", userLoginDto
					.getBirth());// 生日
			PreferenceUtil.putString(activity.getApplicationContext(),
					"nickname", userLoginDto
					.getNickname());// 昵称
			PreferenceUtil.putString(activity.getApplicationContext(),
					"gender", userLoginDto
					.getSex());// 性别
			PreferenceUtil.putString(activity.getApplicationContext(),
					"score", userLoginDto
					.getScore());// 积分
			// The activity is refreshed only after every field has been saved.
			activity.loadMemberItems();
			activity.loadHeadPortrait();
		}
	}
}
