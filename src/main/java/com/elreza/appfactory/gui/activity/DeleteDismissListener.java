package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DeleteDismissListener implements android.content.DialogInterface.OnClickListener {
    final DeleteOrderActionListener owner;

    DeleteDismissListener(DeleteOrderActionListener deleteorderactionlistener) {
        owner = deleteorderactionlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Only the dialog closes. selectedOrderId stays set until the next action tap.
        owner.fragment.alertDialog.dismiss();
    }
}
