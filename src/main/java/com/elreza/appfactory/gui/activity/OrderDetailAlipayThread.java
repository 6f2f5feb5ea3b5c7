/*
 * Keeps the blocking Alipay call off the detail screen's main thread. The activity's handler
 * receives the posted result.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

/**
 * Pays the order's pay data through Alipay off the main thread and posts the result string to the
 * detail screen's handler as what 1.
 */
class OrderDetailAlipayThread extends Thread {
    final MyOrderDetailActivity activity;
    final String payInfo;

    OrderDetailAlipayThread(MyOrderDetailActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        String result = new com.alipay.android.app.sdk.a(activity, activity.handler).a(payInfo);
        Message message = new Message();
        // what 1 selects the branch in the detail handler's switch that verifies the result; what
        // 2 there would only show a toast.
        message.what = 1;
        message.obj = result;
        activity.handler.sendMessage(message);
    }
}
