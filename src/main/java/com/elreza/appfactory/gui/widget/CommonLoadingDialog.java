/*
 * A ProgressDialog whose message is fixed at construction; its cancelability and style stay at
 * ProgressDialog's defaults.
 */
package com.elreza.appfactory.gui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "please wait" dialog shown while a request runs.
 */
public class CommonLoadingDialog extends ProgressDialog {

	public CommonLoadingDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}
}
