/*
 * Handles the "男" choice in ApplyMemberActivity's gender popup: it hides the placeholder, shows
 * the chosen text and closes the popup.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 性别选择"男".
 */
class ManClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	ManClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.genderNoText.setVisibility(View.GONE);
		activity.genderText.setVisibility(View.VISIBLE);
		activity.genderText.setText("男");
		activity.genderPopup.dismiss();
	}
}
