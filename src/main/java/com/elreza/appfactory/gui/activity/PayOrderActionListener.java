/*
 * Handles a pay tap on an order row. It copies the order's id and its delivery and goods kinds
 * into MyOrderFragment, then starts MyOrderPayTask for that id. The fields are set before the task
 * starts, so the task always runs against the tapped order's values.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;

/**
 * Pays for the order at the tapped position, with i indexing orderList directly.
 */
class PayOrderActionListener implements ItemActionListener {
    final MyOrderFragment fragment;

    PayOrderActionListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextClick(String s) {
    }

    @Override
    public void onPositionClick(int i) {
        // i must lie within orderList's bounds, since the same index is read three times below.
        fragment.selectedOrderId = fragment.orderList.get(i).getOrder_id();
        // need_send "1" gives deliverType 1, any other value 2. order_type "1" gives goodType 1,
        // otherwise 2. Both are read later by openOrderResult.
        if (fragment.orderList.get(i).getNeed_send().equals("1"))
            fragment.deliverType = 1;
        else
            fragment.deliverType = 2;
        // need_send and order_type are expected non-null, because equals is called on the field
        // value and not on the literal.
        if (fragment.orderList.get(i).getOrder_type().equals("1"))
            fragment.goodType = 1;
        else
            fragment.goodType = 2;
        (new MyOrderPayTask(fragment)).execute(fragment.selectedOrderId);
    }
}
