/*
 * Shows the user's orders in a pull-to-load list and handles the actions on each order. Every load
 * goes through one MyOrderListLoadTask reference. Each resume restarts it from page "1" with mode
 * 0, and the pull listener sets modes 1 and 2. The cancel and delete row listeners share
 * selectedOrderId and alertDialog with the dialog listeners. A receiver registered in
 * onActivityCreated and unregistered in onDestroyView reacts to broadcasts that the order list has
 * changed. Payment runs on its own thread.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.dto.SaveOrderDto;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderFragment extends Fragment {

	ImageLoader imageLoader;

	// 自定义变量
	View loadingView;
	LinearLayout reloadView;
	String pageParam;
	/**
	 * Starts empty. The action listeners look rows up by the adapter position they receive, so
	 * this list must match what the adapter shows.
	 */
	List<OrderListDto.Orderlist> orderList = new ArrayList<OrderListDto.Orderlist>();
	OrderAdapter orderAdapter;
	PullLoadListView orderListView;
	RelativeLayout emptyView;

	// 各种不同状态加载代码
	static int loadMode = 0;
	/**
	 * The cancel and delete row listeners write this just before showing their dialog, and the
	 * matching confirm listener reads it back, so only the row tapped last is kept.
	 */
	String selectedOrderId;

	/**
	 * A single reference shared by both dialog kinds. Opening a new dialog overwrites it, and the
	 * dismiss listeners close whichever dialog it holds.
	 */
	CommonAlertDialog alertDialog;
	CommonLoadingDialog loadingDialog;

	SaveOrderDto saveOrder;
	int goodType;
	int deliverType;

	/**
	 * An AsyncTask can be executed only once, so loadOrders replaces this instance after it
	 * finishes.
	 */
	private MyOrderListLoadTask loadTask = new MyOrderListLoadTask(this);
	Context context;
	Resources resources;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = getActivity().getApplicationContext();
		resources = getResources();
		View rootView = inflater.inflate(R.layout.myorderfragment, container,
				false);

		orderListView = (PullLoadListView) rootView
				.findViewById(R.id.orders_list);

		imageLoader = ImageLoader.getInstance(context);
		reloadView = (LinearLayout) rootView.findViewById(R.id.orders_reload);
		reloadView.setOnClickListener(new MyOrderReloadClickListener(this));
		loadingView = (View) rootView.findViewById(R.id.orders_loading);
		emptyView = (RelativeLayout) rootView.findViewById(R.id.orderempty);
		emptyView.setVisibility(View.GONE);
		orderListView.setXListViewListener(new OrderListLoadListener(this));
		orderListView.setOnItemClickListener(new MyOrderItemClickListener(this));
		orderListView.setOnScrollListener(new MyOrderScrollListener(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		registerOrderReceiver();

	}

	private BroadcastReceiver orderChangeReceiver = new MyOrderListChangeReceiver(
			this);

	private void registerOrderReceiver() {
		IntentFilter orderIntentFilter = new IntentFilter();
		orderIntentFilter.addAction("com.elreza.appfactory.broadcast.orderlistchange");
		getActivity().registerReceiver(orderChangeReceiver, orderIntentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from the first page, so coming back to this screen rebuilds the
		// list.
		pageParam = "1";
		loadMode = 0;
		loadOrders();

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only a finished or running task is cancelled and dropped. A pending task is kept, and
		// loadOrders will execute it on its next call.
		if (loadTask != null) {
			if (loadTask.getStatus() == AsyncTask.Status.FINISHED
					|| loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				loadTask.cancel(true);
				loadTask = null;

			}
		}
		imageLoader.release();
		if (orderChangeReceiver != null) {
			// Any exception from unregistering is swallowed so the rest of the teardown still
			// runs.
			try {
				getActivity().unregisterReceiver(orderChangeReceiver);
			} catch (Exception e) {
			}
		}
	}

	void loadOrders() { // 调用网络请求加载数据
		// If there is no task, one is created. A running task turns the call into a no-op, and a
		// finished task is replaced. A pending task falls through and is executed as it is.
		if (loadTask == null) {
			loadTask = new MyOrderListLoadTask(this);
		} else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) { // 运行中不能重复加载
			return;
		} else if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
			loadTask = null;
			loadTask = new MyOrderListLoadTask(this);
		}
		loadTask.execute();
	}

	// 在获取到服务器订单列表，初始化Adapter后进行监听器绑定
	void bindAdapterListeners() {
		orderAdapter.setCancelListener(new CancelOrderActionListener(this));
		orderAdapter.setDeleteListener(new DeleteOrderActionListener(this));
		// 绑定支付事件
		orderAdapter.setPayListener(new PayOrderActionListener(this));
		orderAdapter.setConfirmListener(new EmptyActionListener(this));
	}

	/**
	 * deliverType and goodType come from the order tapped in PayOrderActionListener. paytype is
	 * always 1 here.
	 */
	void openOrderResult() {// 订单发起支付成功后，打开已支付界面
		// saveOrder is passed as the ordersuccess extra exactly as it stands, so it has to be set
		// before this runs.
		Intent orderResultIntent = new Intent(context,
				OrderResultActivity.class);
		orderResultIntent.putExtra("ordersuccess", saveOrder);
		orderResultIntent.putExtra("paytype", 1);
		orderResultIntent.putExtra("delivertype", deliverType);
		orderResultIntent.putExtra("goodtype", goodType);
		startActivity(orderResultIntent);
	}

	/**
	 * The extra value "QueryWaitingPayOrderList" is the one MyOrderListChangeReceiver skips, so
	 * this broadcast does not reload this fragment's own list.
	 */
	void sendOrderChangeBroadcast() { // 订单列表内容发生改变时发送广播

		// The action has to match the one added in registerOrderReceiver, or this fragment's
		// receiver will not see the broadcast.
		Intent intentSendBroadCast = new Intent();
		intentSendBroadCast
				.setAction("com.elreza.appfactory.broadcast.orderlistchange");
		intentSendBroadCast
				.putExtra("orderlistchange", "QueryWaitingPayOrderList");
		getActivity().sendBroadcast(intentSendBroadCast);
	}

	/**
	 * This receives the payment result that MyOrderAlipayPayThread posts as what 1.
	 */
	Handler payHandler = new MyOrderPayResultHandler(this);

	void startAlipayPay(String payInfo) {
		// Only failures while creating or starting the thread are caught here. Errors inside the
		// thread's own run do not reach this catch.
		try {
			 new MyOrderAlipayPayThread(this, payInfo).start();
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.showCenteredToast(context,
					resources.getString(R.string.remote_call_failed),
					Toast.LENGTH_SHORT);
		}
	}

}
