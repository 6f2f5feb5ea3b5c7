/*
 * When the express radio becomes checked, unchecks the self-pickup radio so only one delivery
 * choice stays selected; an uncheck is ignored.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.CompoundButton;

class ExpressDeliverCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChoicePayDeliverActivity activity;

	ExpressDeliverCheckedListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.selfRadio.setChecked(false);
		}
	}

}
