/*
 * Opens the score center from the order result screen without finishing it, so pressing back
 * returns to the order result.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击积分获取跳转到积分中心
 *
 */
class OrderResultScoreListener implements View.OnClickListener {

	final OrderResultActivity activity;

	OrderResultScoreListener(final OrderResultActivity orderResultActivity) {
		super();
		activity = orderResultActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, ScoreCenterActivity.class);
		activity.startActivity(intent);
	}
}
