/*
 * Decodes the picture from the "pictureURI" extra, cuts out its centred square and scales it to
 * 200 by 200 for display. The confirm and cancel buttons share one CutHeadPortraitClickListener,
 * which reads the head field.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

import java.io.InputStream;

/**
 * 裁剪头像: shows the square middle of the picture in extra "pictureURI" as the head. Its confirm
 * keeps the head (and a blurred copy, the personal centre's background) as "headPortraitPath" and
 * "headPortraitBgPath", uploads it, and returns.
 */
public class CutHeadPortraitActivity extends Activity {
	/**
	 * The cropped 200 by 200 bitmap that the click listener saves and blurs.
	 */
	Bitmap head;
	Context context;
	Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutheadportrait);
		resources = getResources();
		context = this;
		Bitmap picture = null;
		try {
			InputStream in = getContentResolver().openInputStream(getIntent().getParcelableExtra("pictureURI"));
			picture = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Input that cannot be opened or decoded, including an exception while opening, ends the
		// screen at once with a toast.
		if (picture == null) {
			CommonUtils.showCenteredToast(context, "无法读取图片", Toast.LENGTH_SHORT);
			finish();
			return;
		}
		// side is the shorter edge; for example, a 400 by 300 picture gives side 300 and a crop
		// starting at x 50, y 0.
		int side = Math.min(picture.getWidth(), picture.getHeight());
		head = Bitmap.createScaledBitmap(Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
				(picture.getHeight() - side) / 2, side, side), 200, 200, true);
		((ImageView) findViewById(R.id.cut_picture)).setImageBitmap(head);
		CutHeadPortraitClickListener listener = new CutHeadPortraitClickListener(this);
		findViewById(R.id.cut_cancel).setOnClickListener(listener);
		findViewById(R.id.cut_ok).setOnClickListener(listener);
	}
}
