/*
 * Connects the list's pull gestures to loading. A refresh resets pageParam to "1" with mode 1, and
 * load-more uses mode 2.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

class OrderListLoadListener implements PullRefreshListener {
    final MyOrderFragment owner;

    OrderListLoadListener(MyOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.pageParam = "1";
        owner.loadMode = 1;
        owner.loadOrders();
    }

    @Override
    public void onLoadMore() {
        // pageParam is not changed here.
        owner.loadMode = 2;
        owner.loadOrders();
    }
}
