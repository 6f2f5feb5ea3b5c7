/*
 * Shows the avatar source dialog for the personal data page, building it once and then reusing it
 * on later clicks.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.GetPictureDialog;

/**
 * 选择头像监听器
 *
 */
class AvatarPickClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;
	AvatarPickClickListener(final PersonalDataActivity personalDataActivity) {
		super();
		activity = personalDataActivity;
	}

	@Override
	public void onClick(View view) {
		// The dialog is kept on the activity, so a repeat click only re-shows a hidden dialog
		// instead of building another one.
		if (activity.pictureDialog != null) {
			if (!activity.pictureDialog.isShowing()) {
				activity.pictureDialog.show();
			}
		} else {
			activity.pictureDialog = new GetPictureDialog(activity);
			// The callback gets this listener, not the activity, and reaches the activity through
			// its owner field.
			activity.pictureDialog.setCallback(new AvatarPictureSourceListener(this));
			activity.pictureDialog.show();
		}
	}

}
