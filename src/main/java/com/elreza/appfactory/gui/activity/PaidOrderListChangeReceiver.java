/*
 * Listens for the order-list change broadcast. When the change comes from another list, it reloads
 * this fragment's list from the first page.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaidOrderListChangeReceiver extends BroadcastReceiver {
    final PaidOrderListFragment activity;

    PaidOrderListChangeReceiver(PaidOrderListFragment activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter set in registerOrderReceiver holds only this action, so every intent
        // delivered here passes the check.
        if (intent.getAction().equals("com.elreza.appfactory.broadcast.orderlistchange")) {
            // Changes tagged QueryPayedOrderList, the type this list loads, are ignored. Others
            // reload the first page with pageIndex 0's full loading view.
            if (!"QueryPayedOrderList".equals(intent.getStringExtra("orderlistchange"))) {
                activity.queryType = "1";
                PaidOrderListFragment.pageIndex = 0;
                activity.refreshOrders();
            }
        }
    }
}
