/*
 * Opens the order detail screen for a tapped row of the order list. It maps the list position onto
 * the fragment's orders and passes that order's id as an extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class OrderListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    OrderListItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Row positions are one ahead of orders, so tapping position 3 reads orders.get(2), the third
     * order.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Opens the detail screen for the tapped order, passing its id under the orderid extra.
        Intent intent = new Intent(fragment.getActivity(), MyOrderDetailActivity.class);
        // 列表第一行为刷新头部，需减一
        intent.putExtra("orderid", fragment.orders.get(position - 1).getOrder_id());
        fragment.startActivity(intent);
    }

    final OrderListFragment fragment;
}
