/*
 * Offers two picture sources as dialog buttons and reports the choice to a PictureSourceCallback.
 * The positive button means taking a photo and the neutral button means picking one; cancel has no
 * listener and only closes the dialog. setCallback must be called before either button is tapped.
 */
package com.elreza.appfactory.gui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks where the head portrait comes from: a photo taken now or one from the gallery.
 */
public class GetPictureDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private PictureSourceCallback callback;

	public GetPictureDialog(Context context) {
		super(context);
		setTitle("设置头像");
		setButton(BUTTON_POSITIVE, "拍照", this);
		setButton(BUTTON_NEUTRAL, "从相册选择", this);
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}

	public void setCallback(PictureSourceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			callback.onTakePhoto();
		} else {
			callback.onPickPhoto();
		}
	}
}
