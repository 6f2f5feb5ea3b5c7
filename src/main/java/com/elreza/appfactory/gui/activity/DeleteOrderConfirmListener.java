/*
 * When the delete is confirmed, starts a DeleteOrderTask for the activity's orderId and then
 * closes the confirmation dialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * 删除订单确认事件监听器
 * 
 */
class DeleteOrderConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener owner;

    DeleteOrderConfirmListener(DeleteOrderClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The task's loading dialog is shown inside execute, before this alert is dismissed.
        new DeleteOrderTask(owner.activity).execute(owner.activity.orderId);
        owner.activity.alertDialog.dismiss();
    }
}
