/*
 * Only checks the Alipay radio on click and never unchecks it, so a repeated click leaves the
 * selection in place.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class AlipayToggleListener implements View.OnClickListener {

	final ChoicePayDeliverActivity activity;

	AlipayToggleListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.alipayRadio.isChecked()) {
			activity.alipayRadio.setChecked(true);
		}
	}
}
