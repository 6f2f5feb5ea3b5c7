/*
 * Closes the receive-goods confirmation dialog on its negative button and sends nothing to the
 * server.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * 收到货物中断事件监听器
 * 
 */
class ReceiveGoodsDismissListener implements DialogInterface.OnClickListener {
    final ReceiveGoodsClickListener owner;

    ReceiveGoodsDismissListener(ReceiveGoodsClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Acts on the activity's alertDialog field rather than the dialog argument.
        owner.activity.alertDialog.dismiss();
    }
}
