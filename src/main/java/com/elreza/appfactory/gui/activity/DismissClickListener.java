package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SaveAddressClickListener host;

    DismissClickListener(SaveAddressClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the shared dialog field rather than the DialogInterface passed in.
        host.activity.dialog.dismiss();
    }
}
