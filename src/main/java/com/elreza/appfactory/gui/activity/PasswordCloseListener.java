package com.elreza.appfactory.gui.activity;

import android.view.View;

class PasswordCloseListener implements View.OnClickListener {

	final ChangePwd activity;

	PasswordCloseListener(ChangePwd changepwd) {
		activity = changepwd;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
