/*
 * Sets ChangeGender.gender to "女" for GenderConfigListener to save; all three ticks are updated so
 * exactly one shows.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 选择性别"女": only its tick stays visible.
 */
class GenderWomanListener implements View.OnClickListener {

	final ChangeGender activity;

	GenderWomanListener(ChangeGender activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.gender = "女";
		activity.womanSelected.setVisibility(View.VISIBLE);
		activity.manSelected.setVisibility(View.INVISIBLE);
		activity.middleSelected.setVisibility(View.INVISIBLE);
	}

}
