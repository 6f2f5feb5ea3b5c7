/*
 * Closes the order result screen on click and returns to whatever activity sits below it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 点击叉叉关闭页面
 *
 */
class OrderResultCloseListener implements View.OnClickListener {

	final OrderResultActivity activity;

	OrderResultCloseListener(final OrderResultActivity orderResultActivity) {
		super();
		activity = orderResultActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
