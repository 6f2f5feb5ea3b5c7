/*
 * Click handler that checks the pay-at-shop radio only if unchecked; a click on an already checked
 * radio changes nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ShopPayToggleListener implements View.OnClickListener {

	final ChoicePayDeliverActivity activity;

	ShopPayToggleListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.shopPayRadio.isChecked()) {
			activity.shopPayRadio.setChecked(true);
		}
	}
}
