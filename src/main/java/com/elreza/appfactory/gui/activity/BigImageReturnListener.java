/*
 * Bound to the viewer's return button; finish goes back to whichever screen started
 * BigImageShowActivity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the full-size pictures.
 */
class BigImageReturnListener implements View.OnClickListener {

	final BigImageShowActivity activity;

	BigImageReturnListener(BigImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
