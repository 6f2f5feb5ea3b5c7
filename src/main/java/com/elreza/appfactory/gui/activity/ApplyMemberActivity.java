/*
 * Member application screen that reuses the personal data layout to edit the head portrait,
 * nickname, gender and birthday. onCreate fetches resources and the shared ImageLoader before
 * initViews wires the views, and loadUserInfo then fills them from stored preferences. Clicks are
 * passed to listener objects built with this activity, which reach its package-visible fields.
 * submitUserInfo packs the current values into a RequestChangeUserInfoDto and starts an upload
 * task. For the portrait, a gallery or camera result is sent to CutHeadPortraitActivity for
 * cropping. After cropping, the head image is reloaded from the same preference keys that
 * loadUserInfo reads.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.cache.CachedBitmapDrawable;
import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.gui.widget.CircularImage;
import com.elreza.appfactory.gui.widget.GetPictureDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import java.io.File;

/**
 * 
 * <p>
 * Title:ApplyMemberActivity
 * </p>
 * <p>
 * Description:会员申请界面
 * </p>
 * 
 * 
 */
public class ApplyMemberActivity extends Activity
{

	private RelativeLayout topBar;
	private ImageButton returnButton;
	private CircularImage headImage;
	EditText nicknameEdit;
	private RelativeLayout genderLayout;
	TextView genderText;
	/**
	 * genderNoText and genderText are shown in turn: the placeholder stays visible until a stored
	 * or chosen gender replaces it.
	 */
	TextView genderNoText;// 性别未设置时显示

	private RelativeLayout contentLayout;
	private RelativeLayout birthdayLayout;
	TextView birthdayText;
	TextView birthdayNoText;// 生日未设置时显示

	private RelativeLayout changePwdLayout;
	private RelativeLayout changeMobileLayout;
	private RelativeLayout userAddressLayout;
	private Button exitButton;
	Resources resources;
	ImageButton commitButton;
	Context context;
	PopupWindow genderPopup;
	private LinearLayout genderMask;
	private TextView manText;
	private TextView womanText;
	private TextView neutralText;

	GetPictureDialog pictureDialog;
	/**
	 * Request codes used to tell apart the three results handled in onActivityResult.
	 */
	private final int requestCamera = 1;
	private final int requestGallery = 2;
	private final int requestCrop = 3;
	/**
	 * Decoded in loadUserInfo and recycled in onDestroy once the view no longer shows it.
	 */
	private Bitmap headBitmap;
	UserInfoUploadTask updateTask;
	/**
	 * The camera branch of onActivityResult goes on to cropping only when this file is set and
	 * exists on disk.
	 */
	File cameraFile;
	/**
	 * Set from the returned data in the gallery branch. The camera branch passes on whatever value
	 * the field already holds.
	 */
	Uri pictureUri;
	private String gender;
	String nickname;
	String birthday;
	private ImageLoader imageLoader;

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo()
	{
		// A stored local path takes priority over the URL. If decoding that path fails, the
		// default portrait is used and the URL is not tried.
		String recentPath = PreferenceUtil.getString(getApplicationContext(), "headPortraitPath", "");
		String recentUrl = PreferenceUtil.getString(getApplicationContext(), "headportraiturl", "");
		if (!recentPath.equals(""))// 从预存文件读取图片
		{
			// Decodes at a size of 70dp converted to pixels, matching the size the image loader
			// asks for below.
			headBitmap = PreferenceUtil.decodeBitmap(recentPath, PreferenceUtil.dip2px(getApplicationContext(), 70.0f), PreferenceUtil.dip2px(
					getApplicationContext(), 70.0f));
			if (headBitmap != null)
			{
				// 读取成功，则加载图片到控件中
				CachedBitmapDrawable bmpDrawable = new CachedBitmapDrawable(getResources(), headBitmap);
				headImage.setImageDrawable(bmpDrawable);
			}
			else
			{
				headImage.setImageResource(R.drawable.headportrait);
			}
		}
		else if (!recentUrl.equals(""))// 从URL取得图片
		{
			imageLoader.displayImage(recentUrl, headImage, R.drawable.headportrait, R.drawable.headportrait, PreferenceUtil.dip2px(
					getApplicationContext(), 70.0f), PreferenceUtil.dip2px(getApplicationContext(), 70.0f));
		}
		else
		{
			headImage.setImageResource(R.drawable.headportrait);// 默认头像
		}
		// 昵称
		nickname = PreferenceUtil.getString(getApplicationContext(), "nickname", "");
		// Only a nickname that is blank after trimming is skipped; otherwise the untrimmed value
		// is shown.
		if (!"".equals(nickname.trim()))
		{
			nicknameEdit.setText(nickname);
		}

		// 出生日期
		birthday = savedBirthday = PreferenceUtil.getString(getApplicationContext(), "birth", "");
		// birthday is the value that gets submitted, and savedBirthday keeps the stored one. An
		// empty value leaves the "not set" placeholder visible.
		if (!"".equals(savedBirthday))
		{
			birthdayNoText.setVisibility(View.GONE);
			birthdayText.setVisibility(View.VISIBLE);
			birthdayText.setText(savedBirthday);
		}

		// 性别
		gender = PreferenceUtil.getString(getApplicationContext(), "gender", "");
		if (!"".equals(gender))
		{
			genderNoText.setVisibility(View.GONE);
			genderText.setVisibility(View.VISIBLE);
			genderText.setText(gender);
		}
	}

	private void initViews()
	{
		// 退出登录按钮
		exitButton = (Button) findViewById(R.id.personal_data_exit);
		// The exit button stays hidden on this screen, although it still gets a listener.
		exitButton.setVisibility(View.GONE);
		exitButton.setOnClickListener(new ExitClickListener(this));

		// 顶部栏
		topBar = (RelativeLayout) findViewById(R.id.personaldata_top);
		topBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.personaldata_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new ApplyMemberReturnClickListener(this));

		// 头像
		headImage = (CircularImage) findViewById(R.id.personal_head);
		// 修改区域
		contentLayout = (RelativeLayout) findViewById(R.id.personaldata_content);
		contentLayout.setOnClickListener(new ContentClickListener(this));

		commitButton = (ImageButton) findViewById(R.id.personaldata_commit);
		commitButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		commitButton.setOnClickListener(new CommitClickListener(this));

		// 昵称
		nicknameEdit = (EditText) findViewById(R.id.changenickname_nickname);

		// 性别
		genderLayout = (RelativeLayout) findViewById(R.id.gender);
		genderLayout.setOnClickListener(new GenderClickListener(this));
		genderNoText = (TextView) findViewById(R.id.gender_no);
		genderText = (TextView) findViewById(R.id.personaldata_gender);

		// 生日
		birthdayLayout = (RelativeLayout) findViewById(R.id.birthday);
		birthdayLayout.setOnClickListener(new BirthdayClickListener(this));
		birthdayText = (TextView) findViewById(R.id.personaldata_birthday);
		birthdayNoText = (TextView) findViewById(R.id.birthday_no);

		// 密码修改
		changePwdLayout = (RelativeLayout) findViewById(R.id.changepwd);

		// 手机修改
		changeMobileLayout = (RelativeLayout) findViewById(R.id.changemob);

		// Password, mobile and address changes are not offered when applying for membership, so
		// those rows are hidden but still wired.
		changeMobileLayout.setVisibility(View.GONE);
		changePwdLayout.setVisibility(View.GONE);

		changePwdLayout.setOnClickListener(new ChangePwdClickListener(this));
		// 地址修改
		userAddressLayout = (RelativeLayout) findViewById(R.id.useraddress);
		userAddressLayout.setVisibility(View.GONE);
		userAddressLayout.setOnClickListener(new AddressClickListener(this));
	}

	/**
	 * 提交修改用户信息（昵称和生日）
	 */
	final void submitUserInfo()
	{
		// pid and merchantid come from string resources. The birthday sent is the one loaded or
		// chosen, and gender is read from the text currently shown. The flag is "2".
		RequestChangeUserInfoDto dto = new RequestChangeUserInfoDto();
		dto.setPid(resources.getString(R.string.pid));
		dto.setMerchantid(resources.getString(R.string.merchantid));
		dto.setNickname(nickname);
		dto.setBirthday(birthday);
		dto.setSex(genderText.getText().toString());
		dto.setFlag("2");

		// A new task is created for each submit. The DTO carries the nickname and birthday fields
		// as they stand at that moment.
		new UserInfoUploadTask(this).execute(dto);

	}

	/**
	 * 显示性别选择层
	 */
	final void showGenderPopup()
	{
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup contentView = (ViewGroup) layoutInflater.inflate(R.layout.gender_pop_bottom, null, true);

		genderMask = (LinearLayout) contentView.findViewById(R.id.zhemu);
		manText = (TextView) contentView.findViewById(R.id.man);
		womanText = (TextView) contentView.findViewById(R.id.woman);
		neutralText = (TextView) contentView.findViewById(R.id.neutral);
		genderMask.setOnClickListener(new GenderMaskClickListener(this));
		manText.setOnClickListener(new ManClickListener(this));
		womanText.setOnClickListener(new WomanClickListener(this));
		neutralText.setOnClickListener(new NeutralClickListener(this));

		// Stores the gender text shown when the popup opens; the choice made in the popup is
		// handled by the listener objects.
		PreferenceUtil.putString(getApplicationContext(), "gender", genderText.getText().toString());
		// 创建窗口
		genderPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// A non-null background lets the popup react to outside touches and the back key on older
		// platform versions.
		genderPopup.setBackgroundDrawable(new BitmapDrawable());
		// 设置菜单显示的位置
		genderPopup.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
		// 刷新状态
		genderPopup.update();
	}

	private String savedBirthday;

	/**
	 * Built when the activity is created, so the date picker can report the chosen date back to
	 * this activity.
	 */
	DatePickerDialog.OnDateSetListener birthdayListener = new BirthdaySetListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The gallery branch relies only on data being present: a cancelled pick returns no data,
		// so no crop starts.
		if (requestCode == requestGallery)
		{
			if (data != null)
			{
				pictureUri = data.getData();
				Intent intent = new Intent(this, CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", pictureUri);
				startActivityForResult(intent, requestCrop);
			}
		}
		else if (requestCode == requestCamera)
		{
			if (cameraFile != null && cameraFile.exists())
			{
				Intent intent = new Intent(this, CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", pictureUri);
				startActivityForResult(intent, requestCrop);
			}
		}
		else if (requestCode == requestCrop)
		{
			// After cropping, the portrait is read again from the stored path, or from the URL if
			// that decode fails. If no path is stored, the current image stays.
			String recentPath = PreferenceUtil.getString(getApplicationContext(), "headPortraitPath", "");
			String recentUrl = PreferenceUtil.getString(getApplicationContext(), "headportraiturl", "");
			if (!recentPath.equals(""))// 从预存文件读取图片
			{
				Bitmap bmp = PreferenceUtil.decodeBitmap(recentPath, PreferenceUtil.dip2px(getApplicationContext(), 70.0f), PreferenceUtil.dip2px(
						getApplicationContext(), 70.0f));
				if (bmp != null)
				{
					// 读取成功，则加载图片到控件中
					CachedBitmapDrawable bmpDrawable = new CachedBitmapDrawable(resources, bmp);
					headImage.setImageDrawable(bmpDrawable);
				}
				else if (!recentUrl.equals(""))
				{
					imageLoader.displayImage(recentUrl, headImage, R.drawable.headportrait, R.drawable.headportrait, PreferenceUtil.dip2px(
							getApplicationContext(), 70.0f), PreferenceUtil.dip2px(getApplicationContext(), 70.0f));
				}
			}
			
		}
		// The superclass call comes after the crop handling, so the default handling still runs
		// for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		resources = getResources();
		context = this;
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		initViews();
		loadUserInfo();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The drawable is cleared before the bitmap is recycled, so the view never tries to draw a
		// recycled bitmap.
		headImage.setImageDrawable(null);
		if ((headBitmap != null) && (!headBitmap.isRecycled()))
		{
			headBitmap.recycle();
			headBitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back only closes the popup here; the event still goes on to the default handling.
			if(genderPopup!=null && genderPopup.isShowing())
				genderPopup.dismiss();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
