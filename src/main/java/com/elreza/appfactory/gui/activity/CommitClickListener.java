/*
 * Reads and trims the nickname from its field into activity.nickname, then either warns that it is
 * empty or calls submitUserInfo.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

/**
 * 提交: the nickname typed, with the gender and birthday chosen, goes to the server.
 */
class CommitClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	CommitClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		// Trimming first means a nickname of only spaces counts as empty.
		activity.nickname = activity.nicknameEdit.getText().toString().trim();
		if (activity.nickname.equals("")) {
			CommonUtils.showCenteredToast(activity.context, "请输入昵称", Toast.LENGTH_SHORT);
		} else {
			activity.submitUserInfo();
		}
	}
}
