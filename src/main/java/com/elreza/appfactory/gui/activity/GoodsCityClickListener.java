/*
 * Opens the city chooser with the GPS-located city as an extra. It starts it for a result under
 * request code 1, the code the activity's result callback receives for this choice.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class GoodsCityClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsCityClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				CityChoiceActivity.class);
		intent.putExtra("GPScity", activity.gpsCity);
		activity.startActivityForResult(intent, 1);
	}

}
