/*
 * Dialog button listener that dismisses the address screen's stored dialog whichever button was
 * pressed, since which is never checked.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框事件监听器
 * 
 */
class DeleteAddressDismissListener implements DialogInterface.OnClickListener {
    final AddressAddActivity owner;

    DeleteAddressDismissListener(AddressAddActivity addressAddActivity) {
        owner = addressAddActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the activity's dialog field, not the dialog passed to this callback.
        owner.dialog.dismiss();
    }
}
