/*
 * Opens the address list screen from the personal data page on click, passing the integer 0 under
 * the "addresslisttype" extra key and expecting no result back.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 常用地址点击监听器.
 *
 */
class AddressListClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;
	AddressListClickListener(final PersonalDataActivity personalDataActivity) {
		super();
		activity = personalDataActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NewAddressListActivity.class);
		intent.putExtra("addresslisttype", 0);
		activity.startActivity(intent);
	}
}
