package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DismissClickListener2 implements android.content.DialogInterface.OnClickListener {
    final SaveAddressClickListener owner;

    DismissClickListener2(SaveAddressClickListener orderdialoghost) {
        owner = orderdialoghost;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The dialog is reached through the host's activity, whose dialog must already be set when
        // this runs.
        owner.activity.dialog.dismiss();
    }
}
