/*
 * Fetches one page of an OrderListFragment's orders in the background and applies it to the
 * fragment's list view in onPostExecute. The three AsyncTask callbacks delegate to the helpers
 * here, and both the pre and post steps branch on the static OrderListFragment.refreshMode: 0 is a
 * full load with a loading view, 1 a pull-to-refresh, and 2 a load-more that appends. The
 * request's p comes from the fragment's queryType, and each successful response writes its p back
 * into queryType. That value then acts as the cursor for the next request and decides whether
 * load-more stays enabled. Failure reaches the UI as a null result, plus errorMessage when the
 * call threw.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.dto.RequestGetOrderListDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;

/**
 * Async task that loads an order list page asynchronously.
 */
class LoadOrderListTask extends AsyncTask<Void, Void, OrderListDto> {

  /** Reference to the enclosing OrderListFragment. */
  final OrderListFragment activity;

  /** Error message populated on failure, displayed via toast. */
  private String errorMessage;

  /**
   * Constructs a LoadOrderListTask bound to the given OrderListFragment.
   *
   * @param fragment the hosting fragment
   */
  LoadOrderListTask(OrderListFragment fragment) {
    this.activity = fragment;
  }

  /**
   * Loads a page of the order list from the server.
   *
   * @param params variable-length parameter list (not used)
   * @return the order list DTO, or {@code null} on error
   */
  protected OrderListDto loadOrderList(Void... params) {

    // Stays null when there is no session id or the call throws; errorMessage tells the two apart
    // because it is set only on ApiException.
    OrderListDto response = null;
    RemoteApi api = new WebServiceImpl();
    try {
      if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
        RequestGetOrderListDto request = new RequestGetOrderListDto();
        request.setMerchantid(activity.resources.getString(R.string.merchantid));
        request.setOrderlisttype("QueryOrderList");
        // Sends the cursor returned by the previous response; OrderOperationTask sets it to "1"
        // before reloading after a successful operation.
        request.setP(activity.queryType);
        request.setSessionid(SessionManager.getSessionId());
        request.setPid(activity.resources.getString(R.string.pid));
        response = api.getOrderList(request);
      }
    } catch (ApiException e) {
      e.printStackTrace();
      errorMessage = e.getMessage();
    }
    return response;
  }

  /**
   * Processes the order list response, dispatching behaviour based on the
   * current {@link OrderListFragment#refreshMode}.
   *
   * @param response the result returned by {@link #loadOrderList(Void...)}
   */
  protected void handleLoadResult(OrderListDto response) {
    // Calls AsyncTask's own onPostExecute because this method runs in its place; the base version
    // does nothing.
    super.onPostExecute(response);

    // refreshMode is read again after the network call, so changing it while a load runs changes
    // how the result is applied; a value other than 0, 1 or 2 leaves the UI untouched.
    switch (OrderListFragment.refreshMode) {
      case 0:
        // Initial load: hide loading indicator, build or refresh the adapter
        activity.loadingView.setVisibility(View.GONE);
        if (response != null) {
          // On the first load, activity.orders becomes the response's list object itself; later
          // loads clear and refill that list before notifyDataSetChanged instead of replacing it.
          if (activity.adapter == null) {
            activity.orders = response.getOrderlist();
            activity.adapter = new OrderAdapter(activity.getActivity(),
                activity.orders, activity.imageLoader);
            activity.listView.setAdapter(activity.adapter);
          } else {
            activity.orders.clear();
            if (response.getOrderlist() != null) {
              activity.orders.addAll(response.getOrderlist());
            }
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
          }

          // For example, a response p of "3" keeps load-more on, while "0", "" or null turns it
          // off.
          activity.queryType = response.getP();
          // Enable or disable load-more depending on pagination cursor
          if (activity.queryType == null || activity.queryType.equals("")
              || activity.queryType.equals("0")) {
            activity.listView.setPullLoadEnable(false);
          } else {
            activity.listView.setPullLoadEnable(true);
          }

          // Toggle empty-state visibility based on result size
          if (response.getOrderlist() == null || response.getOrderlist().size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
          } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
          }
          // Runs after every successful result in all three modes, including an empty page.
          activity.bindAdapterCallbacks();
        } else {
          // Only full-load mode shows the reload view on failure, and it falls back to a fixed
          // toast text when errorMessage is null, as when no session id was present.
          activity.reloadView.setVisibility(View.VISIBLE);
          if (errorMessage != null) {
            CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
          } else {
            CommonUtils.showCenteredToast(activity.context, "获取订单列表信息失败", Toast.LENGTH_SHORT);
          }
        }
        break;

      case 1:
        // Pull-to-refresh: update timestamp, replace adapter data
        activity.listView.stopRefresh();
        if (response != null) {
          // The refresh time is saved under "myorderrefreshtime" and shown on the list view only
          // after a successful response.
          String updateTime = PreferenceUtil.getCurrentTime();
          PreferenceUtil.putString(activity.context, "myorderrefreshtime", updateTime);
          activity.listView.setRefreshTime(updateTime);

          if (activity.adapter != null) {
            if (activity.orders != null && activity.orders.size() > 0) {
              activity.orders.clear();
            }
            if (response.getOrderlist() != null) {
              activity.orders.addAll(response.getOrderlist());
            }
            activity.adapter.notifyDataSetChanged();
          } else {
            activity.orders = response.getOrderlist();
            activity.adapter = new OrderAdapter(activity.getActivity(),
                activity.orders, activity.imageLoader);
            activity.listView.setAdapter(activity.adapter);
          }

          activity.queryType = response.getP();
          if (activity.queryType == null || activity.queryType.equals("0")
              || activity.queryType.equals("")) {
            activity.listView.setPullLoadEnable(false);
          } else {
            activity.listView.setPullLoadEnable(true);
          }

          if (response.getOrderlist() == null || response.getOrderlist().size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
          } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
          }
          activity.bindAdapterCallbacks();
        } else {
          // Unlike mode 0, a failure here without errorMessage shows nothing and keeps the current
          // list on screen.
          if (errorMessage != null) {
            CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
          }
        }
        break;

      case 2:
        // Load-more: append results to existing adapter
        activity.listView.stopLoadMore();
        if (response != null) {
          if (activity.adapter == null) {
            activity.adapter = new OrderAdapter(activity.getActivity(),
                activity.orders, activity.imageLoader);
            activity.listView.setAdapter(activity.adapter);
          } else {
            if (response.getOrderlist() != null) {
              activity.orders.addAll(response.getOrderlist());
            }
            activity.adapter.notifyDataSetChanged();
          }

          activity.queryType = response.getP();
          if (activity.queryType == null || activity.queryType.equals("")
              || activity.queryType.equals("0")) {
            activity.listView.setPullLoadEnable(false);
          } else {
            activity.listView.setPullLoadEnable(true);
          }

          // This checks the whole accumulated list, not just this page, so an empty last page
          // after earlier pages keeps the list visible.
          if (activity.orders == null || activity.orders.size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
          } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
          }
          activity.bindAdapterCallbacks();
        } else {
          // As in mode 1, a failure keeps the list and toasts only when the call threw.
          if (errorMessage != null) {
            CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
          }
        }
        break;
    }
  }

  @Override
  protected OrderListDto doInBackground(Void... params) {
    return loadOrderList(params);
  }

  @Override
  protected void onPostExecute(OrderListDto response) {
    handleLoadResult(response);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();

    // Modes 1 and 2 change nothing here, and handleLoadResult later stops the list view's refresh
    // or load-more state; mode 0 and any other value show the loading view.
    switch (OrderListFragment.refreshMode) {
      case 0:
        // Show loading spinner on initial load
        activity.reloadView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        break;
      case 1:
        break;
      case 2:
        break;
      default:
        activity.reloadView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        break;
    }
  }
}
