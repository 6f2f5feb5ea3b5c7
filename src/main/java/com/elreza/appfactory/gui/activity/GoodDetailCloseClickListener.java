/*
 * Leaves the goods detail screen by finishing the owning activity when the attached view is
 * clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodDetailCloseClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailCloseClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
