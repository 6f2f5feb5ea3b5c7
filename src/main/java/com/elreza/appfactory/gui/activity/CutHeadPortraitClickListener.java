/*
 * Tells cancel and confirm apart by view id. Confirm writes the head and a StackBlur copy as JPEGs
 * into the "pictures" cache and records both paths in preferences. Only after that does it start
 * HeadPortraitUploadTask with the head file.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.image.cache.CacheDirUtils;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.StackBlur;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crop screen's buttons: cancel, or keep the head and its blurred background in the picture
 * cache and upload the head.
 */
class CutHeadPortraitClickListener implements View.OnClickListener {

	final CutHeadPortraitActivity activity;

	CutHeadPortraitClickListener(CutHeadPortraitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cut_cancel) {
			activity.finish();
			return;
		}
		File dir = CacheDirUtils.getCacheDir(activity.getApplicationContext(), "pictures");
		File headFile = new File(dir, "headportrait.jpg");
		File backgroundFile = new File(dir, "headportrait_bg.jpg");
		try {
			save(activity.head, headFile);
			// If either write fails, nothing is stored in preferences and no upload starts.
			save(StackBlur.blur(activity.head), backgroundFile);
		} catch (IOException e) {
			CommonUtils.showCenteredToast(activity.context, "保存头像失败", Toast.LENGTH_SHORT);
			return;
		}
		// The paths are saved before the upload runs, so they point at the new files whatever the
		// upload's outcome.
		PreferenceUtil.putString(activity.getApplicationContext(), "headPortraitPath", headFile.getPath());
		PreferenceUtil.putString(activity.getApplicationContext(), "headPortraitBgPath", backgroundFile.getPath());
		new HeadPortraitUploadTask(activity).execute(headFile);
	}

	private static void save(Bitmap bitmap, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		// Writes a JPEG at quality 90 into the stream, which is closed afterwards.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
