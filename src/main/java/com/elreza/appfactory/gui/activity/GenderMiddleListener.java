/*
 * Sets ChangeGender.gender to "中性" for GenderConfigListener to save; all three ticks are updated
 * so only one shows at a time.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 选择性别"中性": only its tick stays visible.
 */
class GenderMiddleListener implements View.OnClickListener {

	final ChangeGender activity;

	GenderMiddleListener(ChangeGender activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.gender = "中性";
		activity.middleSelected.setVisibility(View.VISIBLE);
		activity.manSelected.setVisibility(View.INVISIBLE);
		activity.womanSelected.setVisibility(View.INVISIBLE);
	}

}
