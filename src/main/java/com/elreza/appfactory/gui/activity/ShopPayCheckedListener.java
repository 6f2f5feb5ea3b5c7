/*
 * When pay-at-shop is checked, clears the other two payment radios, hides the express option and
 * shows self-pickup. Only pickup can accompany this payment.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.CompoundButton;

class ShopPayCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChoicePayDeliverActivity activity;

	ShopPayCheckedListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.receivePayRadio.setChecked(false);
			activity.alipayRadio.setChecked(false);
			activity.hideExpressOption();
			activity.showSelfOption();
		}
	}

}
