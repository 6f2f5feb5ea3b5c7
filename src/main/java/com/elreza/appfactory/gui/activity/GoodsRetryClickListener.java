/*
 * Retry button for the goods list. It forwards each click to the activity's retry method and holds
 * no other state.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsRetryClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsRetryClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retry();
	}

}
