/*
 * Asks for confirmation before an order is cancelled. A click builds a dialog, stores it in the
 * activity's shared alertDialog field, and routes its two buttons to the cancel confirm and
 * dismiss listeners.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.CommonAlertDialog;

/**
 * 取消订单事件监听器
 * 
 */
class CancelOrderClickListener implements View.OnClickListener {
    final MyOrderDetailActivity owner;

    CancelOrderClickListener(MyOrderDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Replaces any earlier alert reference on the activity. The button listeners reach this
        // dialog only through that field.
        owner.alertDialog = new CommonAlertDialog(owner.context, "确定取消订单？", true);
        owner.alertDialog.setPositiveButton("确定", new CancelOrderConfirmListener(this));
        owner.alertDialog.setNegativeButton("取消", new CancelOrderDismissListener(this));
        owner.alertDialog.show();
    }
}
