package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DismissClickListener2 implements android.content.DialogInterface.OnClickListener {
    final OrderDialogHost owner;

    DismissClickListener2(OrderDialogHost orderdialoghost) {
        owner = orderdialoghost;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The dialog is reached through the host's dismissListener, which must already be set when
        // this runs.
        owner.dismissListener.owner.dismiss();
    }
}
