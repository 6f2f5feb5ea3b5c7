/*
 * Negative button of the paid-order cancel dialog. It closes the dialog held in the fragment's
 * alertDialog field and does nothing else.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class PaidOrderCancelDismissListener implements DialogInterface.OnClickListener {
    final PaidOrderCancelListener owner;

    PaidOrderCancelDismissListener(PaidOrderCancelListener owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel only closes the dialog; no request is sent.
        owner.activity.alertDialog.dismiss();
    }
}
