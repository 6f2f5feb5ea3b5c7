/*
 * Finishes the personal data activity on click and does nothing before closing it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭页面
 *
 */
class PersonalDataCloseListener implements View.OnClickListener {

	final PersonalDataActivity activity;
	PersonalDataCloseListener(final PersonalDataActivity personalDataActivity) {
		super();
		activity = personalDataActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
