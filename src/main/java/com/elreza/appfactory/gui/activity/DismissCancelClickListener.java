/*
 * Closes the cancel-order dialog on its negative button, leaving selectedOrderId and the order
 * unchanged; the dialog is reached through the owning listener's fragment.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DismissCancelClickListener implements android.content.DialogInterface.OnClickListener {

    DismissCancelClickListener(CancelOrderItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.fragment.cancelDialog.dismiss();
    }

    final CancelOrderItemListener listener;
}
