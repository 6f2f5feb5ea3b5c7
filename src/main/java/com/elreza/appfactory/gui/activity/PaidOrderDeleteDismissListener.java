/*
 * Handles the negative button of the delete alert built by PaidOrderDeleteListener, and reaches
 * the shared alert through the owner's fragment reference.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class PaidOrderDeleteDismissListener implements DialogInterface.OnClickListener {
    final PaidOrderDeleteListener owner;

    PaidOrderDeleteDismissListener(PaidOrderDeleteListener owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel only closes the dialog; orderStatus keeps the id, but nothing is sent.
        owner.activity.alertDialog.dismiss();
    }
}
