/*
 * Keeps the ApplyMemberActivity only so a click can finish it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 退出: closes the screen (the button is hidden here).
 */
class ExitClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	ExitClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
