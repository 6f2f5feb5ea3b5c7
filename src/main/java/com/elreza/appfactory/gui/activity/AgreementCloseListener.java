package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the user agreement screen on a click, returning to the screen that opened it.
 */
class AgreementCloseListener implements View.OnClickListener {

	final UserAgreementActivity activity;

	AgreementCloseListener(UserAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
