package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * Negative-button handler of the confirm-receipt dialog. It only closes the dialog and sends no
 * request.
 */
class DismissDialogListener2
implements DialogInterface.OnClickListener
{
  final ReceiveConfirmListener listener;

  DismissDialogListener2(ReceiveConfirmListener listener2)
  {
    this.listener = listener2;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.activity.cancelDialog.dismiss();
  }
}
