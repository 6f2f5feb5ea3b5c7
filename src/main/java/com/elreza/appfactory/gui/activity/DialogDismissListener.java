package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	final SaveAddressClickListener owner;
	DialogDismissListener(final SaveAddressClickListener listener)
	{
		owner = listener;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// Dismisses through the host's activity. The pressed button (which) makes no
		// difference.
		owner.activity.dialog.dismiss();
	}
}
