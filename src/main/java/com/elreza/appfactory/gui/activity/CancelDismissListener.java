/*
 * Closes the shared cancel confirmation dialog held by the fragment when its negative button is
 * tapped, and sends no cancel request.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final CancelOrderActionListener owner;

    CancelDismissListener(CancelOrderActionListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.alertDialog.dismiss();
    }
}
