/*
 * Handles the negative button of the receive-goods alert, and reaches the shared alert through the
 * ReceiveGoodsItemListener's fragment reference.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class PaidOrderReceiveGoodsDismissListener implements DialogInterface.OnClickListener {
    final ReceiveGoodsItemListener owner;

    PaidOrderReceiveGoodsDismissListener(ReceiveGoodsItemListener owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel only closes the dialog; no receive request is sent.
        owner.activity.alertDialog.dismiss();
    }
}
