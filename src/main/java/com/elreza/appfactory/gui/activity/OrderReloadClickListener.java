/*
 * Retries the order detail load on each tap. It starts a new LoadOrderDetailTask every time,
 * because an AsyncTask instance can be executed only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 订单详情重新加载
 */
class OrderReloadClickListener implements View.OnClickListener {

    OrderReloadClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoadOrderDetailTask(activity).execute();
    }

    final MyOrderDetailActivity activity;
}
