/*
 * Handles the "女" choice in ApplyMemberActivity's gender popup: it hides the placeholder text,
 * shows the gender text set to "女" and closes the popup.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 性别选择"女".
 */
class WomanClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	WomanClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.genderNoText.setVisibility(View.GONE);
		activity.genderText.setVisibility(View.VISIBLE);
		activity.genderText.setText("女");
		activity.genderPopup.dismiss();
	}
}
