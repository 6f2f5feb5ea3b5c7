/*
 * Turns the list's pull gestures into loads: pull-down reloads page one in refresh mode, and
 * pull-up asks for the next page in load-more mode, both through refreshOrders.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

class PaidOrderRefreshListener implements PullRefreshListener {
    final PaidOrderListFragment activity;

    PaidOrderRefreshListener(PaidOrderListFragment activity) { this.activity = activity; }

    // 下拉刷新，从第一页重新加载
    @Override
    public void onRefresh() {
        activity.queryType = "1";
        // Mode 1 keeps the current rows visible and stops the refresh header when the reply
        // arrives.
        PaidOrderListFragment.pageIndex = 1;
        activity.refreshOrders();
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // queryType keeps the value the last response returned, so this request continues from
        // that page.
        PaidOrderListFragment.pageIndex = 2;
        activity.refreshOrders();
    }
}
