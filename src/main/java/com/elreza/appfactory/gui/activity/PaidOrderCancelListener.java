/*
 * Reacts to a cancel action on a paid-order row by recording the order id and showing a confirm
 * dialog. Both button listeners reach the fragment through this listener. onTextClick does
 * nothing.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class PaidOrderCancelListener implements ItemActionListener {
    final PaidOrderListFragment activity;

    PaidOrderCancelListener(PaidOrderListFragment activity) { this.activity = activity; }

    @Override
    public void onPositionClick(int position) {
        // Position indexes orders directly here, with no offset. orderStatus carries the chosen
        // order id to the confirm listener.
        activity.orderStatus = activity.orders.get(position).getOrder_id();
        // Each click replaces alertDialog, the field every dismiss listener closes.
        activity.alertDialog = new CommonAlertDialog(activity.getActivity(), "确定取消订单？", true);
        // Both listeners get this object rather than the fragment, and read orderStatus and
        // alertDialog through its activity field.
        activity.alertDialog.setPositiveButton("确定", new PaidOrderCancelConfirmListener(this));
        activity.alertDialog.setNegativeButton("取消", new PaidOrderCancelDismissListener(this));
        activity.alertDialog.show();
    }

    @Override
    public void onTextClick(String text) {
    }
}
