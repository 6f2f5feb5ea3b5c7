/*
 * Reacts to the Alipay payment radio being checked: clears the other two payment radios and shows
 * both delivery options.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.CompoundButton;

class AlipayCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChoicePayDeliverActivity activity;

	AlipayCheckedListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecks are ignored, so clearing this radio from elsewhere never changes another
		// radio's selection.
		if (isChecked) {
			activity.receivePayRadio.setChecked(false);
			activity.shopPayRadio.setChecked(false);
			activity.showExpressOption();
			activity.showSelfOption();
		}
	}

}
