/*
 * Click handler that finishes the change-password screen, discarding whatever was typed.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class PasswordCloseListener implements View.OnClickListener {

	final ChangePwd activity;

	PasswordCloseListener(ChangePwd activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
