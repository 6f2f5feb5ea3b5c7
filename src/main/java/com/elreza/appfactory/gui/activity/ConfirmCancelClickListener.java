/*
 * On the dialog's positive button, starts an OrderListCancelOrderTask for the order id that
 * CancelOrderItemListener stored, then dismisses the dialog while the task runs on.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class ConfirmCancelClickListener implements android.content.DialogInterface.OnClickListener {

    ConfirmCancelClickListener(CancelOrderItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new OrderListCancelOrderTask(listener.fragment)).execute(
                listener.fragment.selectedOrderId
        );
        listener.fragment.cancelDialog.dismiss();
    }

    final CancelOrderItemListener listener;
}
