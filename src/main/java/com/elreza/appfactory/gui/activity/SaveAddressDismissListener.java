/*
 * Dialog button handler that dismisses the dialog stored on its owner's activity, not the
 * DialogInterface it is passed.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class SaveAddressDismissListener implements DialogInterface.OnClickListener {
    final SaveAddressClickListener owner;

    SaveAddressDismissListener(SaveAddressClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is reached through the host's activity, whose dialog must already be set when
        // this runs.
        owner.activity.dialog.dismiss();
    }
}
