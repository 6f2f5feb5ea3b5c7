/*
 * Click handler that checks the pay-on-delivery radio when unchecked; it never unchecks, so
 * repeated clicks keep the selection.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ReceivePayToggleListener implements View.OnClickListener {

	final ChoicePayDeliverActivity activity;

	ReceivePayToggleListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.receivePayRadio.isChecked()) {
			activity.receivePayRadio.setChecked(true);
		}
	}
}
