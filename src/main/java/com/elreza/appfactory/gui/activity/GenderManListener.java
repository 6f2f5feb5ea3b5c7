/*
 * Sets ChangeGender.gender to "男" for GenderConfigListener to save; all three ticks are set
 * together so exactly one shows.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 选择性别"男": only its tick stays visible.
 */
class GenderManListener implements View.OnClickListener {

	final ChangeGender activity;

	GenderManListener(ChangeGender activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.gender = "男";
		activity.manSelected.setVisibility(View.VISIBLE);
		activity.womanSelected.setVisibility(View.INVISIBLE);
		activity.middleSelected.setVisibility(View.INVISIBLE);
	}

}
