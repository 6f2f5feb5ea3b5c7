/*
 * Acts both as the avatar row's click listener and as the picture dialog's callback. The dialog is
 * created on the first click and reused after that. Each callback starts the matching activity for
 * a result and dismisses the dialog, leaving the result to the activity.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.image.cache.CacheDirUtils;
import com.elreza.appfactory.gui.widget.GetPictureDialog;
import com.elreza.appfactory.gui.widget.PictureSourceCallback;

import java.io.File;

/**
 * 头像: asks for the picture's source, then takes a photo (request 1) or picks one (request 2),
 * as PersonalDataActivity's AvatarPickClickListener does.
 */
class ContentClickListener implements View.OnClickListener, PictureSourceCallback {

	final ApplyMemberActivity activity;

	ContentClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		// Created once per activity, with this listener registered as its callback before the
		// first show.
		if (activity.pictureDialog == null) {
			activity.pictureDialog = new GetPictureDialog(activity);
			activity.pictureDialog.setCallback(this);
		}
		activity.pictureDialog.show();
	}

	@Override
	public void onTakePhoto() {
		activity.cameraFile = new File(CacheDirUtils.getCacheDir(activity.getApplicationContext(), "pictures"), "picture.jpg");
		// Any earlier photo at the same path is removed so the camera writes a fresh file;
		// cameraFile and pictureUri stay on the activity for reading the result.
		activity.cameraFile.delete();
		activity.pictureUri = Uri.fromFile(activity.cameraFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.pictureUri);
		activity.startActivityForResult(intent, 1);
		activity.pictureDialog.dismiss();
	}

	@Override
	public void onPickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2);
		activity.pictureDialog.dismiss();
	}
}
