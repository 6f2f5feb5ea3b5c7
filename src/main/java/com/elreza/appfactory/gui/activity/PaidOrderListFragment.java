/*
 * Hosts the paid-order list. onCreateView wires the views and gesture listeners, onResume starts a
 * first-page load, and a broadcast receiver lives from onActivityCreated to onDestroyView. The
 * helper listeners and tasks in this package reach its package-private fields directly: orders,
 * the two dialogs, queryType and the static pageIndex. They read and write these from the UI
 * thread callbacks. refreshOrders is the single entry point for loads and keeps at most one load
 * running.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment displaying a paginated list of user orders in a
 * {@link PullLoadListView}. It listens for order-list change broadcasts
 * while registered.
 */
public class PaidOrderListFragment extends Fragment {

  /** Application context for UI operations. */
  Context context;

  /** Android Resources for string/dimension lookups. */
  Resources resources;

  /** Pull-to-refresh list view displaying order items. */
  PullLoadListView listView;

  /** Shared helper obtained from the application context; released with the view. */
  com.image.cache.ImageLoader requestQueue;

  /** Adapter for rendering order entries in the list view. */
  OrderAdapter adapter;

  /** Layout shown when the order list is empty. */
  RelativeLayout emptyLayout;

  /** Layout that reloads the list when clicked. */
  LinearLayout reloadLayout;

  /** Loading progress indicator. */
  View loadingView;

  /** Backing list of order DTOs for the adapter. */
  List<OrderListDto.Orderlist> orders = new ArrayList<OrderListDto.Orderlist>();

  /** Loading spinner dialog. */
  CommonLoadingDialog loadingDialog;

  /** Alert dialog shown for order actions. */
  CommonAlertDialog alertDialog;

  /** Currently active order-list loading task. */
  private PaidOrderListLoadTask loadTask = new PaidOrderListLoadTask(this);

  /**
   * Holds the order id picked by a row action until that action's confirm button reads it; it
   * carries an id, not a status.
   */
  String orderStatus;

  /** Paging cursor; reset to "1" before a fresh load. */
  String queryType;

  /** Load mode for the list task; reset to 0 before a fresh load. */
  static int pageIndex = 0;

  /** Receiver registered for order-list change broadcasts. */
  private BroadcastReceiver orderChangeReceiver = new PaidOrderListChangeReceiver(this);

  /**
   * Starts loading the order list unless a load is already running.
   *
   * <p>A finished task is discarded and a new instance is created.</p>
   */
  final void refreshOrders() {
    // An AsyncTask can be executed only once, so a finished task is replaced. A running task is
    // left alone so that two loads never fill the same list at once. A pending task is executed as
    // is.
    if (loadTask == null) {
      loadTask = new PaidOrderListLoadTask(this);
    } else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
      return;
    } else if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
      loadTask = null;
      loadTask = new PaidOrderListLoadTask(this);
    }
    // The branches above ensure the task here is PENDING, which is the only state in which
    // execute() starts it.
    loadTask.execute();
  }

  /**
   * Binds click listeners for cancel, delete, pay, and confirm-receipt
   * actions on the order adapter.
   */
  final void bindAdapterListeners() {
    // adapter must be non-null here. The listeners have to be set again whenever a new adapter is
    // created.
    adapter.setCancelListener(new PaidOrderCancelListener(this));
    // These listeners keep only the fragment, so they read orders and the dialogs at click time
    // rather than holding copies.
    adapter.setDeleteListener(new PaidOrderDeleteListener(this));
    adapter.setPayListener(new EmptyItemListener(this));
    adapter.setConfirmListener(new ReceiveGoodsItemListener(this));
  }

  /**
   * Registers the broadcast receiver for order-list change events.
   */
  private void registerOrderReceiver() {
    IntentFilter filter = new IntentFilter();
    // This action string must match the one used in sendOrderChangeBroadcast and the one checked
    // in PaidOrderListChangeReceiver.
    filter.addAction("com.elreza.appfactory.broadcast.orderlistchange");
    // Registered on the hosting activity. The same receiver instance is unregistered in
    // onDestroyView().
    getActivity().registerReceiver(orderChangeReceiver, filter);
  }

  /**
   * Broadcasts an order-list-change event to notify other UI components.
   */
  final void sendOrderChangeBroadcast() {
    // The broadcast is sent on the hosting activity, so this fragment's own receiver gets it too;
    // the QueryPayedOrderList tag makes that receiver ignore it.
    Intent intent = new Intent();
    intent.setAction("com.elreza.appfactory.broadcast.orderlistchange");
    // The extra value "QueryPayedOrderList" is sent under the key "orderlistchange".
    intent.putExtra("orderlistchange", "QueryPayedOrderList");
    getActivity().sendBroadcast(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The application context outlives the activity, and the tasks use it for toasts and
    // preferences after their background work ends.
    context = getActivity().getApplicationContext();
    resources = getResources();
    View view = inflater.inflate(R.layout.myorderfragment, container, false);
    listView = (PullLoadListView) view.findViewById(R.id.orders_list);
    // This loader is passed to each OrderAdapter that the load task creates, and it is released in
    // onDestroyView.
    requestQueue = com.image.cache.ImageLoader.getInstance(context);
    reloadLayout = (LinearLayout) view.findViewById(R.id.orders_reload);
    reloadLayout.setOnClickListener(new PaidOrderReloadClickListener(this));
    loadingView = view.findViewById(R.id.orders_loading);
    emptyLayout = (RelativeLayout) view.findViewById(R.id.orderempty);
    // Starts hidden. The results of each load decide whether the list or this layout is shown.
    emptyLayout.setVisibility(View.GONE);
    // Pull-down and pull-up gestures go to PaidOrderRefreshListener, which sets pageIndex to 1 or
    // 2 before calling refreshOrders.
    listView.setXListViewListener(new PaidOrderRefreshListener(this));
    listView.setOnItemClickListener(new PaidOrderItemClickListener(this));
    listView.setOnScrollListener(new PaidOrderScrollListener(this));
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getActivity() is non-null by this point, which registering the receiver on the host
    // requires.
    registerOrderReceiver();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The cursor and mode are reset before loading so that each call starts again from the first
    // page as an initial load.
    queryType = "1";
    pageIndex = 0;
    // This reload runs on every resume. If a load from before is still running, refreshOrders does
    // nothing.
    refreshOrders();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // cancel(true) has no effect on a finished task. The reference is dropped either way, so
    // refreshOrders will create a fresh task. A pending task is kept.
    if (loadTask != null
        && (loadTask.getStatus() == AsyncTask.Status.FINISHED || loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
      loadTask.cancel(true);
      loadTask = null;
    }
    // Releases the loader taken in onCreateView; a new one is fetched if the view is created
    // again.
    requestQueue.release();
    if (orderChangeReceiver != null) {
      // unregisterReceiver throws if the receiver is not registered. The catch keeps onDestroyView() from
      // failing when it runs without a matching registration.
      try {
        getActivity().unregisterReceiver(orderChangeReceiver);
      } catch (Exception e) {
        // Receiver may already be unregistered
      }
    }
  }
}
