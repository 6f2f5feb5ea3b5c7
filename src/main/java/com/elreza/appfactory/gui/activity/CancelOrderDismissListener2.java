package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class CancelOrderDismissListener2 implements DialogInterface.OnClickListener {
    final CancelOrderItemListener2 owner;

    CancelOrderDismissListener2(CancelOrderItemListener2 owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Cancel only closes the dialog; no request is sent.
        owner.activity.alertDialog.dismiss();
    }
}
