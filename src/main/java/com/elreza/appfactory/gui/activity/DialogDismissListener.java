package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	final OrderDialogHost owner;
	DialogDismissListener(final OrderDialogHost a)
	{
		owner = a;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// Dismisses through the host's dismissListener. The pressed button (which) makes no
		// difference.
		owner.dismissListener.owner.dismiss();
	}
}
