package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.malayouhuo.R;

/**
 * Shows one voucher, identified by the "voucherId" string passed in the starting intent.
 */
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

	String voucherId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvoucherdetail);
		inflater = getLayoutInflater();
		resources = getResources();

		imageLoader = ImageLoader.getInstance(getApplicationContext());
		activity = this;
		context = this;
		// initViews reads resources for the return button background, so resources must be
		// assigned before this call.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checked on every resume, not just on create. A missing or empty id closes the screen;
		// otherwise a fresh load task starts each time the screen comes back to the front.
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
		returnButton.setOnClickListener(new MyVoucherDetailCloseClickListener(this));

		reloadLayout = (LinearLayout) findViewById(R.id.orderdetail_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.orderdetail_loading);
		loadingView.setOnClickListener(this);

	}

	final void reload() {
	}

	@Override
	public void onClick(View view) {

	}
}
