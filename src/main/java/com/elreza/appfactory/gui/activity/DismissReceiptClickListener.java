/*
 * Holds the ReceiveConfirmListener only to reach its fragment's cancelDialog, which onClick
 * dismisses whatever button index arrives.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * Negative-button handler of the confirm-receipt dialog. It only closes the dialog and sends no
 * request.
 */
class DismissReceiptClickListener
implements DialogInterface.OnClickListener
{
  final ReceiveConfirmListener listener;

  DismissReceiptClickListener(ReceiveConfirmListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.listener.fragment.cancelDialog.dismiss();
  }
}
