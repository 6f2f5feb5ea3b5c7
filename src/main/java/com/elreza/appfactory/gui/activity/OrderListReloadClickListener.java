/*
 * Reloads the order list from scratch when the reload view is tapped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class OrderListReloadClickListener implements View.OnClickListener {

    OrderListReloadClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Same reset as a fresh start: query type 1 and full reload mode 0.
        fragment.queryType = "1";
        // refreshMode is static, so this reset affects every OrderListFragment instance.
        OrderListFragment.refreshMode = 0;
        fragment.loadOrders();
    }

    final OrderListFragment fragment;
}
