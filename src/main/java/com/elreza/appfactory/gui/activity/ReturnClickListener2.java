package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 返回: closes the screen without submitting.
 */
class ReturnClickListener2 implements View.OnClickListener {

	final ApplyMemberActivity activity;

	ReturnClickListener2(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
