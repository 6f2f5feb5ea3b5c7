/*
 * Maps the list's pull gestures onto loadOrders: pulling down resets queryType to "1" in
 * refreshMode 1, while loading more uses mode 2 and keeps the current queryType.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

class OrderListRefreshListener implements PullRefreshListener {

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.queryType = "1";
        OrderListFragment.refreshMode = 1;
        fragment.loadOrders();
    }

    @Override
    public void onLoadMore() {
        OrderListFragment.refreshMode = 2;
        fragment.loadOrders();
    }

    final OrderListFragment fragment;
}
