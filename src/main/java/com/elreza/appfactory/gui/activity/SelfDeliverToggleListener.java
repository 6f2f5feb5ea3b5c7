/*
 * Click handler that checks the self-pickup radio only when it is unchecked, so clicking never
 * clears the selection.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class SelfDeliverToggleListener implements View.OnClickListener {

	final ChoicePayDeliverActivity activity;

	SelfDeliverToggleListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.selfRadio.isChecked()) {
			activity.selfRadio.setChecked(true);
		}
	}
}
