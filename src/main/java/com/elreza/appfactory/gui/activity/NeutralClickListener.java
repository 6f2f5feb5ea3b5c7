/*
 * Handles the neutral choice in ApplyMemberActivity's gender popup. It hides the placeholder text,
 * shows the gender text with the neutral label, and closes the popup.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 性别选择"中性".
 */
class NeutralClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	NeutralClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.genderNoText.setVisibility(View.GONE);
		activity.genderText.setVisibility(View.VISIBLE);
		activity.genderText.setText("中性");
		activity.genderPopup.dismiss();
	}
}
