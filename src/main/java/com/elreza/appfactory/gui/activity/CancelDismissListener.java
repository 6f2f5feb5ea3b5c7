package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class CancelDismissListener implements android.content.DialogInterface.OnClickListener {
    final CancelOrderActionListener owner;

    CancelDismissListener(CancelOrderActionListener cancelorderactionlistener) {
        owner = cancelorderactionlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Only the dialog closes. selectedOrderId stays set until the next action tap.
        owner.fragment.alertDialog.dismiss();
    }
}
