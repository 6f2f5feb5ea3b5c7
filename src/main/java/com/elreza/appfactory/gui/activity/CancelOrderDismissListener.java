/*
 * Closes the cancel confirmation dialog when its negative button is pressed and leaves the order
 * untouched.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * 取消订单中断事件监听器
 * 
 */
class CancelOrderDismissListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener owner;

    CancelOrderDismissListener(CancelOrderClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog held in the activity field, not the dialog argument.
        owner.owner.alertDialog.dismiss();
    }
}
