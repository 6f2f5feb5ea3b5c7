/*
 * Handles the two choices of the avatar dialog: take a new photo into a fixed cache file, or pick
 * an existing image. Each choice starts an activity for a result, with request code 1 for the
 * camera and 2 for the picker, and then closes the dialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.image.cache.CacheDirUtils;
import com.elreza.appfactory.gui.widget.PictureSourceCallback;

import java.io.File;

/**
 * 选择头像来源监听器
 *
 */
class AvatarPictureSourceListener implements PictureSourceCallback {

	final AvatarPickClickListener owner;
	AvatarPictureSourceListener(final AvatarPickClickListener avatarPickClickListener) {
		super();
		owner = avatarPickClickListener;
	}

	@Override
	public void onTakePhoto() {
		// 拍照保存到 pictures 目录下的固定文件
		File parentFile = CacheDirUtils.getCacheDir(owner.activity.getApplicationContext(), "pictures");
		// Every capture reuses this same path, so an earlier photo is deleted first; otherwise the
		// parent directories are created.
		String fileName = parentFile.getPath() + File.separator + "picture.jpg";
		owner.activity.photoFile = new File(fileName);
		// 如果文件已存在，则删除文件
		if (owner.activity.photoFile != null && owner.activity.photoFile.exists()) {
			// 删除文件
			owner.activity.photoFile.delete();
		} else {
			// 判断图片的父目录是否存在，不存在则创建所有的父目录
			owner.activity.photoFile.getParentFile().mkdirs();
		}
		// photoFile and imageUri are kept on the activity so they are still there after the camera
		// returns; EXTRA_OUTPUT makes the camera write the full image to this Uri.
		owner.activity.imageUri = Uri.fromFile(owner.activity.photoFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.activity.imageUri);
		// 启动照相程序
		owner.activity.startActivityForResult(intent, 1);
		owner.activity.pictureDialog.dismiss();
	}

	@Override
	public void onPickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		// The MIME pattern limits the picker to images of any format.
		intent.setType("image/*");
		owner.activity.startActivityForResult(intent, 2);
		owner.activity.pictureDialog.dismiss();
	}
}
