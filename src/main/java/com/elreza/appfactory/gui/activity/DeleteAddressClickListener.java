/*
 * A click on the delete control asks the address edit screen to show its delete confirmation
 * dialog; nothing is removed here.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 删除地址
 *
 */
class DeleteAddressClickListener implements View.OnClickListener{

	final AddressAddActivity owner;
	DeleteAddressClickListener(final AddressAddActivity addressAddActivity) {
		super();
		this.owner = addressAddActivity;
	}

	@Override
	public void onClick(View view) {
		owner.showDeleteDialog();
	}
}
