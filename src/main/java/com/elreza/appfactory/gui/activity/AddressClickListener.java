/*
 * Opens NewAddressListActivity from the member application screen and passes list type 0 under the
 * "addresslisttype" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 常用地址 (the row is hidden here).
 */
class AddressClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	AddressClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		// The application screen is not finished, so back from the list returns here.
		Intent intent = new Intent(activity, NewAddressListActivity.class);
		intent.putExtra("addresslisttype", 0);
		activity.startActivity(intent);
	}
}
