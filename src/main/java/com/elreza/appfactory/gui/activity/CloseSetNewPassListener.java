/*
 * Click handler that closes SetNewPassActivity by calling its finish method when the view is
 * tapped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseSetNewPassListener implements View.OnClickListener {

	final SetNewPassActivity activity;

	CloseSetNewPassListener(SetNewPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
