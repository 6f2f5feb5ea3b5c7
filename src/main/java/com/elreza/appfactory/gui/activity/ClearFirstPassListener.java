/*
 * Click handler that empties the first password field of SetNewPassActivity by setting its text to
 * an empty string.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearFirstPassListener implements View.OnClickListener {

	final SetNewPassActivity activity;

	ClearFirstPassListener(SetNewPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.passwordEdit.setText("");
	}
}
