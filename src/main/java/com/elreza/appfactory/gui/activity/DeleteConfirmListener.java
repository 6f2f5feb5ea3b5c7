/*
 * Runs when the delete dialog's positive button is tapped, and acts on the order id that
 * DeleteOrderActionListener saved on the fragment before it showed that dialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOrderActionListener owner;

    DeleteConfirmListener(DeleteOrderActionListener listener) {
        owner = listener;
    }

    /**
     * Sends the stored id to MyOrderDeleteTask, then closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new MyOrderDeleteTask(owner.fragment)).execute(owner.fragment.selectedOrderId);
        owner.fragment.alertDialog.dismiss();
    }
}
