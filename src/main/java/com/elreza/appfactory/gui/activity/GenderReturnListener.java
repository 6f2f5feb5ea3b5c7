/*
 * Finishes ChangeGender with no result set, so the caller gets no "gender" extra and the chosen
 * value is dropped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the gender screen without saving anything.
 */
class GenderReturnListener implements View.OnClickListener {

	final ChangeGender activity;

	GenderReturnListener(ChangeGender activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
