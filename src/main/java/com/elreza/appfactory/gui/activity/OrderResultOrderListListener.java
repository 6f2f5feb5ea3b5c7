/*
 * Moves from the order result screen to the order list and finishes the result screen so back
 * skips it; the intent is built from the activity's context field.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击查看订单跳转到订单列表
 *
 */
class OrderResultOrderListListener implements View.OnClickListener {

	final OrderResultActivity activity;

	OrderResultOrderListListener(final OrderResultActivity orderResultActivity) {
		super();
		activity = orderResultActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, OrderListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
