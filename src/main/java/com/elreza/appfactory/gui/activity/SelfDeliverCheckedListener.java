/*
 * When the self-pickup radio becomes checked, clears the express radio so only one delivery method
 * stays selected; unchecking triggers nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.CompoundButton;

class SelfDeliverCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChoicePayDeliverActivity activity;

	SelfDeliverCheckedListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.expressRadio.setChecked(false);
		}
	}

}
