/*
 * Wraps AlertDialog: the title, an optional message and the cancelable flag are set at
 * construction, and the button setters fall back to default labels. A null or empty text gives
 * "确定" for the positive button and "取消" for the negative one. setButton(String, listener) sets the
 * positive button, so calling it twice replaces that one button.
 */
package com.elreza.appfactory.gui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A question or notice with a confirm button and, where set, a cancel button.
 */
public class CommonAlertDialog extends AlertDialog {

	public CommonAlertDialog(Context context, String title, boolean cancelable) {
		this(context, title, null, cancelable);
	}

	public CommonAlertDialog(Context context, String title, String message, boolean cancelable) {
		super(context);
		setTitle(title);
		// A null message leaves the dialog without a message area.
		if (message != null) {
			setMessage(message);
		}
		setCancelable(cancelable);
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, TextUtils.isEmpty(text) ? "确定" : text, listener);
	}

	public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, TextUtils.isEmpty(text) ? "取消" : text, listener);
	}

	/** The single button of a notice. */
	public void setButton(String text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
	}
}
