/*
 * A click starts ChangePwd on top of the member application screen, which stays open underneath,
 * so back returns to it.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 修改密码 (the row is hidden here).
 */
class ChangePwdClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	ChangePwdClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChangePwd.class));
	}
}
