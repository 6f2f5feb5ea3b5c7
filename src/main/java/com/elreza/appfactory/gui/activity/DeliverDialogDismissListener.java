/*
 * Dialog button handler that dismisses the alert shown when no delivery method is chosen, reaching
 * it through the confirm listener's activity.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DeliverDialogDismissListener implements DialogInterface.OnClickListener {
	final PayDeliverConfirmListener confirmListener;

	DeliverDialogDismissListener(PayDeliverConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		confirmListener.activity.alertDialog.dismiss();
	}

}
