package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 删除地址
 *
 */
class AddressAddSaveListener implements View.OnClickListener{

	final AddressAddActivity owner;
	AddressAddSaveListener(final AddressAddActivity addressAddActivity) {
		super();
		this.owner = addressAddActivity;
	}

	@Override
	public void onClick(View view) {
		owner.showDeleteDialog();
	}
}
