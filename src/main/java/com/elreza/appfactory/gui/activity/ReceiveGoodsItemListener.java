/*
 * Handles a tap on a paid-order row by storing that order's id on the fragment and showing a
 * cancelable confirmation dialog. Its buttons get listeners bound to this object, and the confirm
 * listener also gets the row position. Text clicks do nothing.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class ReceiveGoodsItemListener implements ItemActionListener {
    final PaidOrderListFragment activity;

    ReceiveGoodsItemListener(PaidOrderListFragment activity) { this.activity = activity; }

    @Override
    public void onPositionClick(int position) {
        // The position must be a valid index into orders, or get throws before any dialog is
        // built.
        activity.orderStatus = activity.orders.get(position).getOrder_id();
        activity.alertDialog = new CommonAlertDialog(activity.getActivity(), "确定收到货物？", true);
        activity.alertDialog.setPositiveButton("确定", new PaidOrderReceiveGoodsConfirmListener(this, position));
        activity.alertDialog.setNegativeButton("取消", new PaidOrderReceiveGoodsDismissListener(this));
        activity.alertDialog.show();
    }

    @Override
    public void onTextClick(String text) {
    }
}
