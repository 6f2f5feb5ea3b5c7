/*
 * When the pay-on-delivery radio is checked, clears the other payment radios, hides the
 * self-pickup layout and option, and shows express. Only express delivery stays available with
 * this payment.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.CompoundButton;

class ReceivePayCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChoicePayDeliverActivity activity;

	ReceivePayCheckedListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.shopPayRadio.setChecked(false);
			activity.alipayRadio.setChecked(false);
			activity.selfLayout.setVisibility(View.GONE);
			activity.hideSelfOption();
			activity.showExpressOption();
		}
	}

}
