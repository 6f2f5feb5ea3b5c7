/*
 * Bound to the member application screen's back button; a click only calls finish, so the
 * activity's usual teardown runs.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 返回: closes the screen without submitting.
 */
class ApplyMemberReturnClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	ApplyMemberReturnClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
