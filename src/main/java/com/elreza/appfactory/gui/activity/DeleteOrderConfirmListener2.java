package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DeleteOrderConfirmListener2 implements DialogInterface.OnClickListener {
    final DeleteOrderItemListener2 owner;

    DeleteOrderConfirmListener2(DeleteOrderItemListener2 owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes the order whose id was stored in orderStatus when this dialog opened.
        new DeleteOrderTask3(owner.activity).execute(owner.activity.orderStatus);
        owner.activity.alertDialog.dismiss();
    }
}
