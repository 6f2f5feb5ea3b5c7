/*
 * Each click calls the owning detail activity's loadDetail method again. The listener keeps no
 * state of its own.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodDetailRetryClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailRetryClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadDetail();
	}

}
