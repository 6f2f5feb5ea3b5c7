/*
 * Opens the change-password screen from the personal data page as a plain start, with no extras
 * and no result expected.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 修改密码监听器.
 *
 */
class PasswordClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;
	PasswordClickListener(final PersonalDataActivity personalDataActivity) {
		super();
		activity = personalDataActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangePwd.class);
		activity.startActivity(intent);
	}
}
