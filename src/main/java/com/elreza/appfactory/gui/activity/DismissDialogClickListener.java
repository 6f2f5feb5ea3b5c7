/*
 * Dismisses the dialog stored on the activity behind a SaveAddressClickListener and does nothing
 * else, so whatever the dialog asked is dropped.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {

    DismissDialogClickListener(SaveAddressClickListener host) {
        dialogOwner = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogOwner.activity.dialog.dismiss();
    }

    final SaveAddressClickListener dialogOwner;
}
