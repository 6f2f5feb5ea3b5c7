/*
 * When the cancel is confirmed, starts a CancelOrderTask for the activity's orderId and then
 * closes the confirmation dialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * 取消订单确认事件监听器
 * 
 */
class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener owner;

    CancelOrderConfirmListener(CancelOrderClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // execute runs onPreExecute at once on this thread, so the loading dialog is already
        // showing before the alert closes.
        new CancelOrderTask(owner.owner).execute(owner.owner.orderId);
        owner.owner.alertDialog.dismiss();
    }
}
