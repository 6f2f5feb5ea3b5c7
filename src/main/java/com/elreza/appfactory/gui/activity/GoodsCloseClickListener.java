/*
 * Finishes the goods list activity when the attached close view is clicked, leaving that screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsCloseClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsCloseClickListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
