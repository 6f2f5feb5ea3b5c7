/*
 * Opens ChangeGender with the activity's current gender under request code 4. The activity's
 * result handling must use the same code to pick up the choice.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 性别修改监听器.
 *
 */
class PersonalDataGenderClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;
	PersonalDataGenderClickListener(final PersonalDataActivity personalDataActivity) {
		super();
		activity = personalDataActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangeGender.class);
		intent.putExtra("gender", activity.gender);
		activity.startActivityForResult(intent, 4);
	}
}
