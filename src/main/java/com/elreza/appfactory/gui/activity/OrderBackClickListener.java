/*
 * Closes the order detail screen when its back control is tapped, by finishing
 * MyOrderDetailActivity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 订单详情返回
 */
class OrderBackClickListener implements View.OnClickListener {

    OrderBackClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final MyOrderDetailActivity activity;
}
