/*
 * Lists the user's vouchers in a PullLoadListView. onCreate binds the views and calls
 * loadVouchers, which cancels a running MyVoucherListLoadTask before starting a new one, so only
 * the newest request stays active. buildRequest assembles the request from the merchant and pid
 * string resources, the current session id and the page field. Pull, scroll, item-click and close
 * behaviour is delegated to listener classes that each receive this activity, while vouchers,
 * adapter and page are package-visible fields shared within the package.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.MyVoucherItemDto;
import com.elreza.appfactory.dto.RequestMyVoucherListDto;
import com.elreza.appfactory.gui.adapter.VoucherAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util2.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherListActivity extends Activity implements OnClickListener {

	private ImageButton returnButton;
	private RelativeLayout titleLayout;
	PullLoadListView voucherList;// 主列表

	LinearLayout reloadLayout;
	View loadingView;

	Context context;
	Resources resources;

	boolean loaded;

	/**
	 * Sent as the p field by buildRequest. It starts at the first page and this class never
	 * changes it, so any paging must update it before calling loadVouchers.
	 */
	String page = "1";
	VoucherAdapter adapter;
	/**
	 * Initialised empty, so it is never null even before the first load finishes.
	 */
	List<MyVoucherItemDto> vouchers = new ArrayList<MyVoucherItemDto>();
	private MyVoucherListLoadTask task;

	private LinearLayout sortLayout;

	TextView emptyText;

	ImageLoader imageLoader;

	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvoucherlist);
		inflater = getLayoutInflater();
		resources = getResources();

		context = this;
		// initViews runs before the load starts, so the list, reload and loading views exist by
		// the time the task begins.
		initViews();
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		loadVouchers();
	}

	/**
	 * 加载数据
	 */
	void loadVouchers() {
		// A null task means this is the first load. A task that is pending or already finished is
		// simply replaced, and only a running one is cancelled with interruption. For example,
		// tapping reload while a fetch is in progress cancels that fetch and starts a new one.
		if (task != null) {
			if (task.getStatus() == AsyncTask.Status.RUNNING) {
				task.cancel(true);
			}
		}
		task = new MyVoucherListLoadTask(this);
		task.execute();
	}

	/**
	 * 拼装请求信息
	 */
	final RequestMyVoucherListDto buildRequest() {
		RequestMyVoucherListDto request = new RequestMyVoucherListDto();
		// Merchant and pid come from string resources, so they are fixed for a given build, while
		// the session id is read fresh on each call.
		request.setMerchantid(resources.getString(R.string.merchantid));
		request.setPid(resources.getString(R.string.pid));
		request.setSessionid(SessionManager.getSessionId());
		request.setP(page);
		return request;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		emptyText = (TextView) findViewById(R.id.myorderlist_empty);

		titleLayout = (RelativeLayout) findViewById(R.id.orders_rl_title);
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		sortLayout = (LinearLayout) findViewById(R.id.orders_sort_btn);
		returnButton = (ImageButton) findViewById(R.id.myorderlist_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
				.getBackground()));
		returnButton.setOnClickListener(new MyVoucherListCloseClickListener(this));
		// Inflated with no parent and added below the list items as a footer divider.
		View line = inflater.inflate(R.layout.sortdivider, null);

		reloadLayout = (LinearLayout) findViewById(R.id.orders_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.orders_loading);
		loadingView.setOnClickListener(this);

		voucherList = (PullLoadListView) findViewById(R.id.orders_list);
		// The sort bar is always shown on this screen.
		sortLayout.setVisibility(View.VISIBLE);
		loaded = true;
		// The pull, item-click and scroll listeners all hold this activity and reach its shared
		// fields.
		voucherList.setXListViewListener(new MyVoucherListPullListener(this));
		voucherList.addFooterView(line);
		voucherList.setOnItemClickListener(new MyVoucherListItemClickListener(this));
		voucherList.setOnScrollListener(new MyVoucherListScrollListener(this));

	}

	@Override
	public void onClick(View view) {
		// Reuses loadVouchers, so a tap on reload also cancels any fetch that is still running.
		if (view == reloadLayout) {
			loadVouchers();
		}
	}
}
