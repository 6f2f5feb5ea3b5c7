package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class CancelConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CancelOrderActionListener owner;

    CancelConfirmListener(CancelOrderActionListener cancelorderactionlistener) {
        owner = cancelorderactionlistener;
    }

    /**
     * Sends the stored id to MyOrderCancelTask. That task's post-execute step also dismisses
     * alertDialog if it is still showing.
     */
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        (new MyOrderCancelTask(owner.fragment)).execute(new String[]{
                owner.fragment.selectedOrderId
        });
        owner.fragment.alertDialog.dismiss();
    }
}
