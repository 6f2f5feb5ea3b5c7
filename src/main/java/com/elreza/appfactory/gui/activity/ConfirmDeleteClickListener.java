/*
 * On the delete dialog's positive button, starts an OrderListDeleteOrderTask with the fragment's
 * selectedOrderId, then dismisses the dialog, which the delete flow keeps in cancelDialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class ConfirmDeleteClickListener implements android.content.DialogInterface.OnClickListener {

    ConfirmDeleteClickListener(DeleteOrderItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new OrderListDeleteOrderTask(listener.fragment)).execute(
                listener.fragment.selectedOrderId
        );
        listener.fragment.cancelDialog.dismiss();
    }

    final DeleteOrderItemListener listener;
}
