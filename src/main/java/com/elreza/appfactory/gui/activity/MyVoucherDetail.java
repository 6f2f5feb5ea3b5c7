/*
 * Shows one voucher's details. onCreate binds the views and colours the title bar from the app
 * configuration. Each onResume reads the "voucherId" extra: if it is null or empty the screen
 * closes, otherwise it stores the id and starts a MyVoucherDetailLoadTask built with this
 * activity. reload(MyVoucherDetailDto) copies a loaded record into the image and text views, and
 * tapping the reload layout starts another load task.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.MyVoucherDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

public class MyVoucherDetail extends Activity implements OnClickListener {
	private RelativeLayout topLayout;// 标题栏
	private ImageButton returnButton;// 返回按钮

	Context context;

	Activity activity;

	private LayoutInflater inflater;
	LinearLayout reloadLayout;// 重新加载页面
	View loadingView;// 数据加载提示页面
	private ImageLoader imageLoader;
	Resources resources;

	/**
	 * Filled from the intent in onResume just before the load task starts; a later reload click
	 * reuses whatever id was stored last.
	 */
	String voucherId;

	private ImageView image;
	private TextView nameText;// 名称
	private TextView priceText;// 价格
	private TextView timeText;// 使用期限
	private TextView descText;// 使用说明

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvoucherdetail);
		inflater = getLayoutInflater();
		resources = getResources();

		imageLoader = ImageLoader.getInstance(getApplicationContext());
		// Package-visible references to this same instance, set before initViews so they exist by
		// the time any listener or task is created.
		activity = this;
		context = this;
		// Must come after resources is assigned, because initViews calls resources.getDrawable for
		// the return button background.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, not just once, so each return to the foreground re-checks the
		// extra and refetches the detail.
		if (getIntent().getStringExtra("voucherId") == null || getIntent().getStringExtra("voucherId").equals("")) {
			finish();
		} else {
			voucherId = getIntent().getStringExtra("voucherId");
			new MyVoucherDetailLoadTask(this).execute();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.myvoucherdetail_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.myvoucherdetail_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
				.getBackground()));
		// Back navigation is handled by a separate listener class that receives this activity.
		returnButton.setOnClickListener(new MyVoucherDetailCloseClickListener(this));

		reloadLayout = (LinearLayout) findViewById(R.id.orderdetail_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.orderdetail_loading);
		// Registering this activity makes the loading view consume taps, but onClick ignores it,
		// so touches there do nothing.
		loadingView.setOnClickListener(this);

		image = (ImageView) findViewById(R.id.myvoucherdetail_image);
		nameText = (TextView) findViewById(R.id.myvoucherdetail_name);
		priceText = (TextView) findViewById(R.id.myvoucherdetail_price);
		timeText = (TextView) findViewById(R.id.myvoucherdetail_time);
		descText = (TextView) findViewById(R.id.myvoucherdetail_desc);
	}

	/**
	 * 显示代金券详情
	 */
	final void reload(MyVoucherDetailDto detail) {
		// Width and height are both 80dp converted to pixels for the current screen. Placeholder
		// and failure drawables cover the time before the image arrives and a failed download.
		imageLoader.displayImage(detail.getImg(), image, R.drawable.smallloading, R.drawable.smallloadfail,
				PreferenceUtil.dip2px(this, 80.0f), PreferenceUtil.dip2px(this, 80.0f));
		nameText.setText(detail.getName());
		priceText.setText(detail.getShowprice());
		// The validity period is the start time and end time joined by a separator, both taken as
		// the DTO gives them.
		timeText.setText(detail.getXiaofeistarttime() + " 至 " + detail.getXiaofeiendtime());
		descText.setText(detail.getDesc());
	}

	@Override
	public void onClick(View view) {
		// Only the reload layout starts a new load, and it uses the voucherId kept from the last
		// resume.
		if (view == reloadLayout) {
			new MyVoucherDetailLoadTask(this).execute();
		}
	}
}
