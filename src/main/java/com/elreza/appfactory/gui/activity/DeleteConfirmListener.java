package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DeleteOrderActionListener owner;

    DeleteConfirmListener(DeleteOrderActionListener deleteorderactionlistener) {
        owner = deleteorderactionlistener;
    }

    /**
     * Sends the stored id to MyOrderDeleteTask, then closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        (new MyOrderDeleteTask(owner.fragment)).execute(new String[]{
                owner.fragment.selectedOrderId
        });
        owner.fragment.alertDialog.dismiss();
    }
}
