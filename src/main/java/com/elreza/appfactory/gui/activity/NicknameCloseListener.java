/*
 * Click handler that finishes the nickname screen without saving anything or setting a result.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class NicknameCloseListener implements View.OnClickListener {

	final ChangeNickname activity;

	NicknameCloseListener(ChangeNickname activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
