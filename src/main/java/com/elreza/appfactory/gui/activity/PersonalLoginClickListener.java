/*
 * Sends a header tap to the login screen with request code 1 when isLoggedIn is false, and to the
 * personal data page with request code 2 when it is true. In both cases the personal center waits
 * for a result.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到登录或个人资料页面
 *
 */
class PersonalLoginClickListener implements View.OnClickListener{

	final PersonalCenterActivity activity;

	PersonalLoginClickListener(final PersonalCenterActivity personalCenterActivity) {
		super();
		activity = personalCenterActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		if (!activity.isLoggedIn) {// 未登录的情况
			intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 1);
		} else {// 登录的情况
			intent = new Intent(activity, PersonalDataActivity.class);
			activity.startActivityForResult(intent, 2);
		}
	}
}
