/*
 * Shows the user's saved addresses in either manage mode (listType 0) or choose mode (listType 1),
 * taken from the "addresslisttype" extra. listType is also copied into a static field so that
 * onRestart can restore it. onResume sets the title for the current mode and starts a
 * NewAddressListLoadTask every time the screen comes back. showAddressList swaps the empty layout
 * for the list and binds a fresh AddressAdapter over addresses.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.adapter.AddressAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 地址列表
 */
public class NewAddressListActivity extends Activity {
	Context context;

	/**
	 * 0 means manage and is the default; 1 means choose. For any other value, initViews shows the
	 * manage title and hides the right button, but onResume then sets the choose title, because it
	 * tests only for 0.
	 */
	int listType;
	/**
	 * Static, so every instance in the process shares it. Each onCreate overwrites it, and
	 * onRestart copies the last written value back into listType.
	 */
	private static int savedListType;
	Resources resources;
	/**
	 * True after onCreate and false after onRestart.
	 */
	boolean firstCreate;

	private View topBar;// 标题栏
	TextView titleText;// 标题文本
	private ImageButton returnButton;// 返回按钮
	Button rightButton;// 右侧按钮

	LinearLayout reloadLayout;// 重加载页面
	View loadingView;// 数据加载提示页面
	RelativeLayout fullLayout;// 满页面的view,当有列表时将其恢复
	PullLoadListView addressList;// 地址列表
	ArrayList<UserAddressItemDto> addresses;// 地址列表缓存
	AddressAdapter adapter;//地址列表适配器

	RelativeLayout emptyLayout;// 空列表显示页面
	Button addAddressButton;// 添加地址按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newaddresslist);
		context = this;
		resources = getResources();

		try {
			// getIntExtra returns the default 0 when the extra is absent; the catch also falls
			// back to manage mode.
			listType = getIntent().getIntExtra("addresslisttype", 0);
		} catch (Exception e) {
			listType = 0;
		}
		NewAddressListActivity.savedListType = listType;
		firstCreate = true;
		initViews();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restores the mode from the shared static field before onResume uses it to set the title.
		listType = NewAddressListActivity.savedListType;
		firstCreate = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title is set again on every resume because listType may have been restored in
		// onRestart.
		if (listType == 0) {
			titleText.setText(resources.getString(R.string.addresslistmanage));
		} else {
			titleText.setText(resources.getString(R.string.addresslistchoice));
		}
		// Reloads on every resume, so addresses added or edited on other screens appear when the
		// user returns.
		new NewAddressListLoadTask(this).execute();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		topBar = findViewById(R.id.common_top);
		titleText = (TextView) topBar.findViewById(R.id.common_title);
		returnButton = (ImageButton) topBar.findViewById(R.id.common_return);
		rightButton = (Button) topBar.findViewById(R.id.common_rightbutton);
		// Shown first and hidden again below unless listType is 1, so only choose mode keeps the
		// right button.
		rightButton.setVisibility(View.VISIBLE);

		reloadLayout = (LinearLayout) findViewById(R.id.addresslist_reload);
		// The reload layout has its own refresh listener rather than an onClick on this activity.
		reloadLayout.setOnClickListener(new NewAddressListRefreshClickListener(this));
		loadingView = findViewById(R.id.addresslist_loading);
		emptyLayout = (RelativeLayout) findViewById(R.id.addressempty);
		addressList = (PullLoadListView) findViewById(R.id.addresslist);
		fullLayout = (RelativeLayout) findViewById(R.id.addressfull_item);
		addAddressButton = (Button) findViewById(R.id.addnewaddress);

		if (listType == 1) {
			titleText.setText(resources.getString(R.string.addresslistchoice));
		} else {
			titleText.setText(resources.getString(R.string.addresslistmanage));
			rightButton.setVisibility(View.GONE);
		}

		topBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
				.getBackground()));
		rightButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
				.getBackground()));

		returnButton.setOnClickListener(new NewAddressListCloseClickListener(this));
		rightButton.setOnClickListener(new NewAddressListManageClickListener(this));
		addAddressButton.setOnClickListener(new NewAddressListAddClickListener(this));
	}

	/**
	 * 显示地址列表
	 */
	final void showAddressList() {
		// Hides the empty layout and shows both list containers, since a list is being bound.
		emptyLayout.setVisibility(View.GONE);
		addressList.setVisibility(View.VISIBLE);
		fullLayout.setVisibility(View.VISIBLE);

		// A new adapter is built on each call, replacing any earlier one, over whatever addresses
		// holds at that moment.
		adapter = new AddressAdapter(NewAddressListActivity.this, addresses);
		addressList.setAdapter(adapter);
		// Pull-to-load and pull-to-refresh are both turned off, so the list shows one fixed set of
		// addresses.
		addressList.setPullLoadEnable(false);
		addressList.setPullRefreshEnable(false);
		addressList.setOnItemClickListener(new NewAddressListItemClickListener(this));
	}
}
