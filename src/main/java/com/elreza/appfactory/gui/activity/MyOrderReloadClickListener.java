/*
 * Restarts the order list from the first page when the reload view is tapped, resetting the
 * fragment's page and mode fields before loadOrders runs.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class MyOrderReloadClickListener implements View.OnClickListener {
    final MyOrderFragment owner;

    MyOrderReloadClickListener(MyOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Restart at page 1 in mode 0, so the loading view replaces the reload view.
        owner.pageParam = "1";
        owner.loadMode = 0;
        owner.loadOrders();
    }
}
