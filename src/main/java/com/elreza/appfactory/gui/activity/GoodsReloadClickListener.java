/*
 * Shows the loading state, then calls loadGoods(false, true). GoodsSelectListener makes the same
 * call after a category change.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsReloadClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsReloadClickListener(
			GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.loadGoods(false, true);
	}

}
