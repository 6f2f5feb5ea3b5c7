package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class CancelOrderConfirmListener2 implements DialogInterface.OnClickListener {
    final CancelOrderItemListener2 owner;

    CancelOrderConfirmListener2(CancelOrderItemListener2 owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The order id comes from orderStatus, set when this dialog was opened.
        new CancelOrderTask3(owner.activity).execute(owner.activity.orderStatus);
        owner.activity.alertDialog.dismiss();
    }
}
