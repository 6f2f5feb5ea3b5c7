/*
 * Passes the click to ApplyMemberActivity.showGenderPopup; GenderMaskClickListener dismisses that
 * popup again.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 性别: opens the gender choice.
 */
class GenderClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	GenderClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showGenderPopup();
	}
}
