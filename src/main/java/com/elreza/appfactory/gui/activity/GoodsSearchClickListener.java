/*
 * Opens the search screen with FROM_GOODS in the "from" extra. It starts the screen from the
 * activity's stored context rather than the clicked view.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class GoodsSearchClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsSearchClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context, SearchActivity.class);
		intent.putExtra("from", SearchActivity.FROM_GOODS);
		activity.context.startActivity(intent);
	}

}
