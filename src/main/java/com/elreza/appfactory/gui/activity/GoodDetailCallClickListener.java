/*
 * Shows a call dialog listing the phone numbers of the activity's pt details. ptDetails must be
 * loaded before the click arrives.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.CallDialog;

class GoodDetailCallClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailCallClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CallDialog callDialog = new CallDialog(activity, activity.ptDetails.getPhones());
		callDialog.show();
	}

}
