/*
 * Shows the user's profile (avatar, nickname, gender and birthday) from stored preferences and
 * hands each row's click to a listener class that is given this activity. onCreate must set the
 * layout, resources and imageLoader before initViews and loadUserInfo, because both use them. A
 * new avatar comes from the camera or the gallery: either result passes a URI to
 * CutHeadPortraitActivity under requestCrop, and the crop result redraws the avatar from the same
 * preference keys that loadUserInfo reads. Gender and nickname screens return their value in the
 * result Intent. onDestroy releases the avatar bitmap decoded at startup.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.cache.CacheDirUtils;
import com.image.cache.CachedBitmapDrawable;
import com.image.cache.ImageLoader;
import com.elreza.appfactory.gui.widget.CircularImage;
import com.elreza.appfactory.gui.widget.GetPictureDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalDataActivity extends Activity {

	private RelativeLayout topLayout;
	private RelativeLayout contentLayout;
	private ImageButton returnButton;
	private ImageButton commitButton;
	private Button exitButton;
	private RelativeLayout nicknameApplyLayout;

	private RelativeLayout nicknameLayout;
	private TextView nicknameText;
	private TextView nicknameNoText;

	private RelativeLayout genderLayout;
	private TextView genderText;
	private TextView genderNoText;

	private RelativeLayout birthdayLayout;
	TextView birthdayText;

	String nickname;
	String gender;
	private String birthday;
	TextView birthdayNoText;
	private RelativeLayout changePasswordLayout;
	private RelativeLayout changeMobileLayout;
	private RelativeLayout addressLayout;

	private CircularImage headImage;

	Resources resources;
	Context context;

	/**
	 * File the camera result is read from. onActivityResult rebuilds it at a fixed cache path when
	 * it is null or missing.
	 */
	File photoFile;
	Uri imageUri;

	GetPictureDialog pictureDialog;
	/**
	 * Request codes for startActivityForResult. onActivityResult tells results apart by these
	 * values, so each one must stay distinct.
	 */
	private final int requestCamera = 1;
	private final int requestGallery = 2;
	private final int requestCrop = 3;
	private final int requestGender = 4;
	private final int requestNickname = 5;

	/**
	 * Avatar bitmap decoded by loadUserInfo. onDestroy recycles it once the view no longer shows
	 * it.
	 */
	private Bitmap headBitmap;
	private ImageLoader imageLoader;

	/**
	 * Avatar source order is: local file path first, then remote URL, then the bundled default.
	 * The three text rows keep their "no value" placeholder unless the matching preference is
	 * non-empty.
	 */
	private void loadUserInfo() {
		String userHeadPortraitPath = PreferenceUtil.getString(getApplicationContext(), "headPortraitPath", "");
		String userHeadPortraitUrl = PreferenceUtil.getString(getApplicationContext(), "headportraiturl", "");
		if(!userHeadPortraitPath.equals("")) {
			// Decodes the file at 70dp by 70dp, converted to pixels. A null result, such as a file
			// that can't be decoded, falls back to the default drawable.
			headBitmap = PreferenceUtil.decodeBitmap(userHeadPortraitPath, PreferenceUtil
																	.dip2px(getApplicationContext(), 70.0F),
									PreferenceUtil.dip2px(getApplicationContext(), 70.0F));
			if(headBitmap != null) {
				CachedBitmapDrawable drawable = new CachedBitmapDrawable(this
										.getResources(), headBitmap);
				headImage.setImageDrawable(drawable);
			} else {
				headImage.setImageResource(R.drawable.headportrait);
			}
		} else if(!userHeadPortraitUrl.equals("")) {
			// The default drawable is passed for both the loading and the failure image, so the
			// view never stays blank.
			imageLoader.displayImage(userHeadPortraitUrl, headImage, R.drawable.headportrait, R.drawable.headportrait, PreferenceUtil
					.dip2px(getApplicationContext(), 70.0F), PreferenceUtil.dip2px(getApplicationContext(), 70.0F));
		} else
			headImage.setImageResource(R.drawable.headportrait);

		nickname = PreferenceUtil.getString(getApplicationContext(), "nickname", "");
		if(!"".equals(nickname)) {
			nicknameNoText.setVisibility(View.GONE);
			nicknameText.setVisibility(View.VISIBLE);
			nicknameText.setText(nickname);
		}
		birthday = PreferenceUtil.getString(getApplicationContext(), "birth", "");
		if(!"".equals(birthday)) {
			birthdayNoText.setVisibility(View.GONE);
			birthdayText.setVisibility(View.VISIBLE);
			birthdayText.setText(birthday);
		}
		gender = PreferenceUtil.getString(getApplicationContext(), "gender", "");
		if(!"".equals(gender)) {
			genderNoText.setVisibility(View.GONE);
			genderText.setVisibility(View.VISIBLE);
			genderText.setText(gender);
		}
	}

	/**
	 * Built while the activity object is created, before any view exists. The listener only keeps
	 * a reference to this activity.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new PersonalDataBirthdaySetListener(this);
	LogoutTask logoutTask;

	/**
	 * Returns null when text does not match pattern; the exception is only printed. The format uses
	 * the default locale.
	 */
	public static Date parseDate(String text, String pattern) {
		// The format is lenient by default, and parse reads from the start of the text. For
		// example, parseDate("2020-01-05xyz", "yyyy-MM-dd") still returns a date because the
		// trailing text is ignored, while "abc" returns null.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			date = format.parse(text);
		} catch(ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout. Colours and the
	 * top-button background come from the application's shared configuration.
	 */
	private void initViews() {
		exitButton = (Button)findViewById(R.id.personal_data_exit);
		exitButton.setOnClickListener(new PersonalSyncClickListener(this));
		topLayout = (RelativeLayout)findViewById(R.id.personaldata_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton)findViewById(R.id.personaldata_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
																						.getBackground()));
		returnButton.setOnClickListener(new PersonalDataCloseListener(this));
		headImage = (CircularImage)findViewById(R.id.personal_head);
		contentLayout = (RelativeLayout)findViewById(R.id.personaldata_content);
		contentLayout.setOnClickListener(new AvatarPickClickListener(this));
		nicknameApplyLayout = (RelativeLayout)findViewById(R.id.nickname_apply);
		// The nickname-apply row and the commit button are always hidden on this screen.
		nicknameApplyLayout.setVisibility(View.GONE);
		commitButton = (ImageButton)findViewById(R.id.personaldata_commit);
		commitButton.setVisibility(View.GONE);
		nicknameLayout = (RelativeLayout)findViewById(R.id.nickname);
		nicknameLayout.setOnClickListener(new NicknameClickListener(this));
		nicknameNoText = (TextView)findViewById(R.id.nickname_no);
		nicknameText = (TextView)findViewById(R.id.personaldata_nickname);
		genderLayout = (RelativeLayout)findViewById(R.id.gender);
		genderLayout.setOnClickListener(new PersonalDataGenderClickListener(this));
		genderNoText = (TextView)findViewById(R.id.gender_no);
		genderText = (TextView)findViewById(R.id.personaldata_gender);
		birthdayLayout = (RelativeLayout)findViewById(R.id.birthday);
		birthdayLayout.setOnClickListener(new PersonalDataBirthdayClickListener(this));
		birthdayText = (TextView)findViewById(R.id.personaldata_birthday);
		birthdayNoText = (TextView)findViewById(R.id.birthday_no);
		changePasswordLayout = (RelativeLayout)findViewById(R.id.changepwd);
		changePasswordLayout.setOnClickListener(new PasswordClickListener(this));
		changeMobileLayout = (RelativeLayout)findViewById(R.id.changemob);
		changeMobileLayout.setOnClickListener(new MobileClickListener(this));
		addressLayout = (RelativeLayout)findViewById(R.id.useraddress);
		addressLayout.setOnClickListener(new AddressListClickListener(this));
		// The address row starts hidden and is shown only when the member-function list contains
		// "order". An empty list leaves it hidden, and the loop stops at the first match.
		addressLayout.setVisibility(View.GONE);
		for(int i = 0; i < APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().size(); i++) {
			String itemName = APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().get(i);
			if(itemName.equals("order")) {
				addressLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// In the gallery branch, only a non-null data Intent is checked before its URI is
		// forwarded to the crop screen.
		if(requestCode == requestGallery) {
			if(data != null) {
				imageUri = data.getData();
				// 将URI传给裁剪Activity
				Intent intent = new Intent(PersonalDataActivity.this, CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", imageUri);
				startActivityForResult(intent, requestCrop);
			}
		} else if(requestCode == requestCamera && resultCode == RESULT_OK) {
			// If photoFile was lost, it is rebuilt at pictures/picture.jpg in the cache dir, and
			// imageUri is set to point at that file.
			if(photoFile == null || !photoFile.exists()) {
				File dir = CacheDirUtils.getCacheDir(getApplicationContext(), "pictures");
				String photoPath = dir.getPath() + File.separator + "picture.jpg";
				photoFile = new File(photoPath);
				imageUri = Uri.fromFile(photoFile);
			}
			// 将URI传给裁剪Activity
			Intent intent = new Intent(PersonalDataActivity.this, CutHeadPortraitActivity.class);
			intent.putExtra("pictureURI", imageUri);
			startActivityForResult(intent, requestCrop);
		} else if(requestCode == requestCrop) {
			// 裁剪返回后显示裁剪后的图片
			String otherUserHeadPortraitPath = PreferenceUtil.getString(getApplicationContext(), "headPortraitPath", "");
			String otherUserHeadPortraitUrl = PreferenceUtil.getString(getApplicationContext(), "headportraiturl", "");
			if(!otherUserHeadPortraitPath.equals("")) {
				// This local headBitmap shadows the field, so the field keeps the bitmap from
				// loadUserInfo.
				Bitmap headBitmap = PreferenceUtil.decodeBitmap(otherUserHeadPortraitPath, PreferenceUtil.dip2px(getApplicationContext(), 70.0F), PreferenceUtil
						.dip2px(getApplicationContext(), 70.0F));
				if(headBitmap != null) {
					CachedBitmapDrawable drawable = new CachedBitmapDrawable(resources, headBitmap);
					headImage.setImageDrawable(drawable);
				} else if(!otherUserHeadPortraitUrl.equals("")) {
					imageLoader.displayImage(
							otherUserHeadPortraitUrl,
							headImage,
							R.drawable.headportrait,
							R.drawable.headportrait,
							PreferenceUtil.dip2px(getApplicationContext(), 70.0F),
							PreferenceUtil.dip2px(getApplicationContext(), 70.0F));
				}
			}
		} else if(requestCode == requestGender) {
			if(data != null) {
				// The label shows the gender extra. The gender field is reloaded from preferences
				// instead.
				String userGender = data.getStringExtra("gender");
				gender = PreferenceUtil.getString(getApplicationContext(), "gender", "");
				genderNoText.setVisibility(View.GONE);
				genderText.setVisibility(View.VISIBLE);
				genderText.setText(userGender);
			}
		} else if(requestCode == requestNickname) {
			if(data != null) {
				// The nickname field takes the returned extra directly.
				nickname = data.getStringExtra("nickname");
				nicknameNoText.setVisibility(View.GONE);
				nicknameText.setVisibility(View.VISIBLE);
				nicknameText.setText(nickname);
			}
		}
		// The superclass runs after the branches above, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		resources = getResources();
		context = this;
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		initViews();
		loadUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The drawable is detached before recycling, so the view can't draw a recycled bitmap.
		headImage.setImageDrawable(null);
		if(headBitmap != null && !headBitmap.isRecycled()) {
			headBitmap.recycle();
			headBitmap = null;
		}
	}
}
