/*
 * Closes the delete confirmation dialog on its negative button without touching the order.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * 删除订单中断事件监听器
 * 
 */
class DeleteOrderDismissListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener owner;

    DeleteOrderDismissListener(DeleteOrderClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Goes through the activity's alertDialog field and ignores the dialog argument.
        owner.activity.alertDialog.dismiss();
    }
}
