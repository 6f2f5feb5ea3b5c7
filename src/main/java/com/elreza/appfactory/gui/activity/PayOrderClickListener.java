/*
 * Starts payment of the shown order. It records delivery and goods types on the activity from
 * orderInfo, then runs a PayOrderTask with the order id.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 支付订单事件监听器
 * 
 */
class PayOrderClickListener implements View.OnClickListener {
    final MyOrderDetailActivity activity;

    PayOrderClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 支付
        if (activity.orderInfo.getNeed_send().equals("1")) {
            // 需要配送
            activity.deliverType = 1;
        } else {
            // 无需配送
            activity.deliverType = 2;
        }
        // An order_type of "1" gives goodType 1, and any other value, for example "2", gives 2.
        if (activity.orderInfo.getOrder_type().equals("1")) {
            activity.goodType = 1;
        } else {
            activity.goodType = 2;
        }
        new PayOrderTask(activity).execute(activity.orderId);
    }
}
