/*
 * Refresh button for the goods list. Each click hands off to the activity's refresh method.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsRefreshClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsRefreshClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refresh();
	}

}
