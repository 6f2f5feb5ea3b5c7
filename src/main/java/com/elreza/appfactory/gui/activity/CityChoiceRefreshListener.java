/*
 * Click handler that hands off to the city choice activity's refresh method, where all reload work
 * happens.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CityChoiceRefreshListener implements View.OnClickListener {

	final CityChoiceActivity activity;

	CityChoiceRefreshListener(CityChoiceActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.refresh();
	}
}
