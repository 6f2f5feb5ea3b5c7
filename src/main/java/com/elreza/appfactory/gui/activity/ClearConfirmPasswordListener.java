/*
 * Click handler that empties the confirm-password field of SetPasswordActivity by setting its text
 * to an empty string.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearConfirmPasswordListener implements View.OnClickListener {

	final SetPasswordActivity activity;

	ClearConfirmPasswordListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmPasswordEdit.setText("");
	}
}
