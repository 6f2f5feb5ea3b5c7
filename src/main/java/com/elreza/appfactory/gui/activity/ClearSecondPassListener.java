/*
 * Click handler that empties the confirm-password field of SetNewPassActivity by setting its text
 * to an empty string.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearSecondPassListener implements View.OnClickListener {

	final SetNewPassActivity activity;

	ClearSecondPassListener(SetNewPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmPasswordEdit.setText("");
	}
}
