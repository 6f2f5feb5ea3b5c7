package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DeleteOrderDismissListener2 implements DialogInterface.OnClickListener {
    final DeleteOrderItemListener2 owner;

    DeleteOrderDismissListener2(DeleteOrderItemListener2 owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Cancel only closes the dialog; orderStatus keeps the id, but nothing is sent.
        owner.activity.alertDialog.dismiss();
    }
}
