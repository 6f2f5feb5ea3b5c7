/*
 * Opens the change-mobile screen and finishes the personal data page, so pressing back from the
 * new screen does not return to that page.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 修改手机监听器.
 *
 */
class MobileClickListener implements View.OnClickListener{

	final PersonalDataActivity activity;
	MobileClickListener(final PersonalDataActivity personalDataActivity) {
		super();
		this.activity = personalDataActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangeMobileActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
