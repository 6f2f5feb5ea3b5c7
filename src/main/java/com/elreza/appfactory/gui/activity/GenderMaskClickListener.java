/*
 * Dismisses ApplyMemberActivity.genderPopup, which must be non-null when this runs or dismiss
 * throws.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * A tap beside the gender choice closes it.
 */
class GenderMaskClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	GenderMaskClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.genderPopup.dismiss();
	}
}
