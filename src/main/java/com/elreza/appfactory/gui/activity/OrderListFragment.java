/*
 * Shows one list of orders and drives its loading, refreshing and per-row actions. loadOrders
 * starts a LoadOrderListTask; queryType and the static refreshMode, which onResume and the reload,
 * pull and broadcast listeners set first, tell it whether to reload, refresh or load more. The row
 * listeners set up by bindAdapterCallbacks share selectedOrderId and cancelDialog for the cancel,
 * delete, pay and confirm actions. A receiver, registered once the activity exists and
 * unregistered with the view, reloads on the change action unless the intent carries the marker
 * that sendOrderListChanged adds.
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

public class OrderListFragment extends Fragment {

    public OrderListFragment() {
        orders = new ArrayList<OrderListDto.Orderlist>();
        loadTask = new LoadOrderListTask(this);
        handler = new OrderListPayResultHandler(this);
        orderListReceiver = new OrderListChangeReceiver(this);
    }

    /**
     * Allows at most one load at a time. A running task turns the call into a no-op, and a
     * finished task is replaced because an AsyncTask can execute only once. A PENDING task, such
     * as the one the constructor builds, is executed as is.
     */
    void loadOrders() {
        if (loadTask == null) {
            loadTask = new LoadOrderListTask(this);
        } else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        } else if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new LoadOrderListTask(this);
        }
        loadTask.execute();
    }

    /**
     * Attaches one listener bound to this fragment to each of the adapter's four row buttons;
     * adapter must already be assigned.
     */
    void bindAdapterCallbacks() {
        adapter.setCancelListener(new CancelOrderItemListener(this));
        adapter.setDeleteListener(new DeleteOrderItemListener(this));
        adapter.setPayListener(new PayOrderItemListener(this));
        adapter.setConfirmListener(new ReceiveConfirmListener(this));
    }

    /**
     * Opens OrderResultActivity with saveOrderResult as it stands and the pay type fixed at 1;
     * deliveryType and goodsType are the values PayOrderItemListener stored for the chosen row.
     */
    void openOrderResult() {
        Intent intent = new Intent(context, OrderResultActivity.class);
        intent.putExtra("ordersuccess", saveOrderResult);
        intent.putExtra("paytype", 1);
        intent.putExtra("delivertype", deliveryType);
        intent.putExtra("goodtype", goodsType);
        startActivity(intent);
    }

    /**
     * Uses the same action that sendOrderListChanged broadcasts, so this fragment also hears its
     * own changes; OrderListChangeReceiver skips them.
     */
    private void registerOrderListReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elreza.appfactory.broadcast.orderlistchange");
        getActivity().registerReceiver(orderListReceiver, filter);
    }

    /**
     * OrderListChangeReceiver ignores intents carrying the QueryOrderList marker, so no fragment
     * reloads because of this broadcast, including this one.
     */
    void sendOrderListChanged() {
        Intent intent = new Intent();
        intent.setAction("com.elreza.appfactory.broadcast.orderlistchange");
        intent.putExtra("orderlistchange", "QueryOrderList");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Runs the Alipay payment on its own thread. The catch covers only creating and starting that
     * thread, because exceptions thrown inside the thread do not reach this method.
     */
    void startPayment(String data) {
        try {
            OrderListAlipayPayThread thread = new OrderListAlipayPayThread(this, data);
            thread.start();
        } catch (Exception exception) {
            exception.printStackTrace();
            CommonUtils.showCenteredToast(context,
                    resources.getString(R.string.remote_call_failed),
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        resources = getResources();
        View view = inflater.inflate(R.layout.myorderfragment, container,
                false);
        listView = (PullLoadListView) view.findViewById(R.id.orders_list);
        imageLoader = com.image.cache.ImageLoader.getInstance(context);
        reloadView = (LinearLayout) view
                .findViewById(R.id.orders_reload);
        reloadView.setOnClickListener(new OrderListReloadClickListener(this));
        loadingView = view.findViewById(R.id.orders_loading);
        emptyView = (RelativeLayout) view
                .findViewById(R.id.orderempty);
        emptyView.setVisibility(View.GONE);
        // Pull-down and pull-up gestures reach loadOrders with refreshMode 1 or 2.
        listView.setXListViewListener(new OrderListRefreshListener(this));
        listView.setOnItemClickListener(new OrderListItemClickListener(this));
        listView.setOnScrollListener(new OrderListScrollListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This needs getActivity(), which is available once the activity is created; onDestroyView
        // undoes it.
        registerOrderListReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list in mode 0, as the reload button does.
        queryType = "1";
        refreshMode = 0;
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A running task is cancelled with interruption, so its onPostExecute does not touch the
        // destroyed views, and a finished task is simply dropped. In both cases the null makes
        // loadOrders build a new task; a PENDING task is kept.
        if (loadTask != null
                && (loadTask.getStatus() == AsyncTask.Status.FINISHED || loadTask
                .getStatus() == AsyncTask.Status.RUNNING)) {
            loadTask.cancel(true);
            loadTask = null;
        }
        imageLoader.release();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, and
        // the empty catch swallows it.
        if (null != orderListReceiver) {
            try {
                getActivity().unregisterReceiver(orderListReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Row listeners index this list by adapter position, so it must stay in the same order as the
     * rows on screen.
     */
    List<OrderListDto.Orderlist> orders;
    OrderAdapter adapter;
    PullLoadListView listView;
    /**
     * Holds the single confirmation dialog shared by the cancel and delete flows; opening either
     * flow replaces it, and the buttons dismiss whatever it holds when they are clicked.
     */
    CommonAlertDialog cancelDialog;
    CommonLoadingDialog loadingDialog;
    private LoadOrderListTask loadTask;
    Context context;
    Resources resources;
    com.image.cache.ImageLoader imageLoader;
    LinearLayout reloadView;
    View loadingView;
    RelativeLayout emptyView;
    /**
     * Holds the order id of the last row whose cancel, delete or pay button was tapped; the dialog
     * buttons and the pay task read it.
     */
    String selectedOrderId;
    SaveOrderDto saveOrderResult;
    /**
     * Set to 1 when the paid row's need_send is "1", otherwise 2; goodsType follows the same rule
     * for order_type, and openOrderResult reads both.
     */
    int deliveryType;
    int goodsType;
    Handler handler;
    private BroadcastReceiver orderListReceiver;
    /**
     * Set to "1" before a full reload or pull-refresh; load-more leaves it unchanged.
     */
    String queryType;
    // 0: 重新加载，1: 下拉刷新，2: 上拉加载更多
    static int refreshMode = 0;

}
