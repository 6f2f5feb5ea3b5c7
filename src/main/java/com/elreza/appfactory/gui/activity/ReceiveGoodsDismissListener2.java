package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class ReceiveGoodsDismissListener2 implements DialogInterface.OnClickListener {
    final ReceiveGoodsItemListener owner;

    ReceiveGoodsDismissListener2(ReceiveGoodsItemListener owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Cancel only closes the dialog; no receive request is sent.
        owner.activity.alertDialog.dismiss();
    }
}
