/*
 * Click handler that closes SetPasswordActivity by calling its finish method when the view is
 * tapped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseSetPasswordListener implements View.OnClickListener {

	final SetPasswordActivity activity;

	CloseSetPasswordListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
