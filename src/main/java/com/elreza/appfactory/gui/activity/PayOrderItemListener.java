/*
 * Handles a pay tap on an order row. It stores the row's order id, a delivery type (1 if need_send
 * is "1", else 2) and a goods type (1 if order_type is "1", else 2) in the fragment, then starts
 * an OrderListPayOrderTask for that order.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;

class PayOrderItemListener implements ItemActionListener {

    PayOrderItemListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextClick(String tag) {

    }

    @Override
    public void onPositionClick(int position) {
        fragment.selectedOrderId = fragment.orders.get(position).getOrder_id();
        if (fragment.orders.get(position).getNeed_send().equals("1")) {
            fragment.deliveryType = 1;
        } else {
            fragment.deliveryType = 2;
        }
        if (fragment.orders.get(position).getOrder_type().equals("1")) {
            fragment.goodsType = 1;
        } else {
            fragment.goodsType = 2;
        }
        (new OrderListPayOrderTask(fragment)).execute(
                fragment.selectedOrderId
        );
    }

    final OrderListFragment fragment;
}
