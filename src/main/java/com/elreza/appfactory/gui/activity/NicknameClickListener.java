/*
 * Opens the nickname editor, prefilled with the activity's current nickname, and waits for its
 * result under request code 5 while keeping the personal data page open.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 修改昵称监听器.
 *
 */
class NicknameClickListener implements View.OnClickListener{

	final PersonalDataActivity activity;
	NicknameClickListener(final PersonalDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangeNickname.class);
		intent.putExtra("nickname", activity.nickname);
		activity.startActivityForResult(intent, 5);
	}
}
