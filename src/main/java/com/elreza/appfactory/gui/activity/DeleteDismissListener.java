/*
 * Closes the fragment's delete confirmation dialog when its negative button is tapped, and leaves
 * the saved order id and the order list untouched.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DeleteDismissListener implements DialogInterface.OnClickListener {
    final DeleteOrderActionListener owner;

    DeleteDismissListener(DeleteOrderActionListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.alertDialog.dismiss();
    }
}
