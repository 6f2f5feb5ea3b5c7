package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    final CancelOrderActionListener owner;

    CancelConfirmListener(CancelOrderActionListener listener) {
        owner = listener;
    }

    /**
     * Sends the stored id to MyOrderCancelTask. That task's post-execute step also dismisses
     * alertDialog if it is still showing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new MyOrderCancelTask(owner.fragment)).execute(owner.fragment.selectedOrderId);
        owner.fragment.alertDialog.dismiss();
    }
}
