/*
 * Finishes the personal center activity on click; the listener holds no state other than that
 * activity reference.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭页面
 *
 */
class PersonalCloseListener implements View.OnClickListener {

	final PersonalCenterActivity activity;
	PersonalCloseListener(PersonalCenterActivity personalCenterActivity) {
		super();
		activity = personalCenterActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
