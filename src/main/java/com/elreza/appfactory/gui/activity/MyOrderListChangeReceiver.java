/*
 * Reloads the fragment's order list from page 1 with the full-screen loading view when an
 * order-list-change broadcast arrives, except for the value the fragment sends itself.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyOrderListChangeReceiver extends BroadcastReceiver {
    final MyOrderFragment owner;

    MyOrderListChangeReceiver(MyOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A value of "QueryWaitingPayOrderList" comes from this fragment's own broadcast and is
        // skipped. Any other value, or none, reloads page 1 in mode 0.
        if (intent.getAction().equals("com.elreza.appfactory.broadcast.orderlistchange"))
            if (!"QueryWaitingPayOrderList".equals(intent.getStringExtra("orderlistchange"))) {
                owner.pageParam = "1";
                owner.loadMode = 0;
                owner.loadOrders();
            }
    }
}
