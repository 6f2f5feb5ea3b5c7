/*
 * Shows a title and a message with one positive button that has no listener, so tapping it only
 * closes the dialog.
 */
package com.elreza.appfactory.gui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 须知: a title and a text, closed with one button.
 */
public class NoticeDialog extends AlertDialog {

	public NoticeDialog(Context context, String title, String desc) {
		super(context);
		setTitle(title);
		setMessage(desc);
		setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
	}
}
