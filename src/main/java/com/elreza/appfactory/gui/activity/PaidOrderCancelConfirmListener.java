/*
 * Positive button of the paid-order cancel dialog. It starts PaidOrderCancelTask for the order id
 * held in orderStatus and then closes the dialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class PaidOrderCancelConfirmListener implements DialogInterface.OnClickListener {
    final PaidOrderCancelListener owner;

    PaidOrderCancelConfirmListener(PaidOrderCancelListener owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The order id comes from orderStatus, set when this dialog was opened.
        new PaidOrderCancelTask(owner.activity).execute(owner.activity.orderStatus);
        // execute returns at once, so the dialog closes while the request is still running.
        owner.activity.alertDialog.dismiss();
    }
}
