/*
 * Handles the positive button of the delete alert: it starts a PaidOrderDeleteTask for the order
 * id held on the owner's fragment, then closes that alert.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class PaidOrderDeleteConfirmListener implements DialogInterface.OnClickListener {
    final PaidOrderDeleteListener owner;

    PaidOrderDeleteConfirmListener(PaidOrderDeleteListener owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes the order whose id was stored in orderStatus when this dialog opened.
        new PaidOrderDeleteTask(owner.activity).execute(owner.activity.orderStatus);
        owner.activity.alertDialog.dismiss();
    }
}
