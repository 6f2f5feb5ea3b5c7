/*
 * Closes the delete-confirmation dialog when its negative button is tapped, reaching it through
 * the fragment's cancelDialog field, which the cancel-order flow also uses.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class CancelDeleteClickListener implements android.content.DialogInterface.OnClickListener {

    CancelDeleteClickListener(DeleteOrderItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.fragment.cancelDialog.dismiss();
    }

    final DeleteOrderItemListener listener;
}
