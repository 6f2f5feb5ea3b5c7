/*
 * Click handler that checks the express delivery radio only when it is unchecked, so clicks select
 * it but never clear it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ExpressDeliverToggleListener implements View.OnClickListener {

	final ChoicePayDeliverActivity activity;

	ExpressDeliverToggleListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.expressRadio.isChecked()) {
			activity.expressRadio.setChecked(true);
		}
	}

}
