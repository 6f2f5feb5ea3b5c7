package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderListChangeReceiver extends BroadcastReceiver {

    OrderListChangeReceiver(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // On the order list change action of another list, resets to query type 1 and reloads in
        // full, like the reload button.
        if (intent.getAction().equals("com.elreza.appfactory.broadcast.orderlistchange") && !"QueryOrderList".equals(intent.getStringExtra("orderlistchange"))) {
            fragment.queryType = "1";
            OrderListFragment.refreshMode = 0;
            fragment.loadOrders();
        }
    }

    final OrderListFragment fragment;
}
