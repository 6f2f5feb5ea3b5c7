/*
 * Dialog button handler that dismisses the alert shown when no payment method is chosen, reaching
 * the dialog through the confirm listener's activity.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnClickListener {
	final PayDeliverConfirmListener confirmListener;

	PayDialogDismissListener(PayDeliverConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		confirmListener.activity.alertDialog.dismiss();
	}

}
