/*
 * On confirmation, starts a ConfirmReceiptTask for the activity's orderId and closes the alert.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * 收到货物确认事件监听器
 * 
 */
class ReceiveGoodsConfirmListener implements DialogInterface.OnClickListener {
    final ReceiveGoodsClickListener owner;

    ReceiveGoodsConfirmListener(ReceiveGoodsClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // That task also reads activity.orderInfo, so the order detail must already be loaded
        // before this runs.
        new ConfirmReceiptTask(owner.activity).execute(owner.activity.orderId);
        owner.activity.alertDialog.dismiss();
    }
}
