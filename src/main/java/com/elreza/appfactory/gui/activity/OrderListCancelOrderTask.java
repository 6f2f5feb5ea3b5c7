/*
 * Cancels one order from the order list. onPreExecute shows a loading dialog stored on the
 * fragment, doInBackground sends an OrderCancel request through getOrderDetail, and onPostExecute
 * closes the fragment's confirm and loading dialogs before reporting. A reply of "0" broadcasts
 * the change and reloads the first page; a null or any other reply is toasted. errorMessage is
 * written only when the worker catches an ApiException, and is read on the main thread after the
 * task finishes.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

/**
 * Async task that cancels an order via the server.
 *
 * <p>On success, triggers an order-list broadcast change and reloads the
 * order list. The action performed is {@code "OrderCancel"}.</p>
 */
class OrderListCancelOrderTask extends AsyncTask<String, Void, String> {

  /** Reference to the enclosing OrderListFragment. */
  final OrderListFragment activity;

  /** Error message populated on failure. */
  private String errorMessage;

  /**
   * Constructs an OrderListCancelOrderTask bound to the given OrderListFragment.
   *
   * @param fragment the hosting fragment
   */
  OrderListCancelOrderTask(OrderListFragment fragment) {
    this.activity = fragment;
  }

  /**
   * Sends the cancel-order request to the server.
   *
   * @param params order ID to cancel in {@code params[0]}
   * @return the server response message
   */
  protected String cancelOrderRequest(String... params) {
    // With no session id the server is not called and errorMessage stays null, so the generic
    // failure toast is shown.
    String response = null;
    RemoteApi api = new WebServiceImpl();
    try {
      if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
        RequestOrderDetailDto request = new RequestOrderDetailDto();
        // Merchant id and pid come from the fragment's string resources, so resources must be set
        // before execute.
        request.setMerchantid(activity.resources.getString(R.string.merchantid));
        request.setSessionid(SessionManager.getSessionId());
        request.setPid(activity.resources.getString(R.string.pid));
        // execute must be given the order id as its first argument.
        request.setOrderid(params[0]);
        // The command string picks the cancel action on the same request type that is used for
        // order detail queries.
        request.setCmd("OrderCancel");
        // The raw reply string is returned as is; handleCancelResult compares it with "0".
        response = api.getOrderDetail(request);
      }
    } catch (ApiException e) {
      e.printStackTrace();
      // Only the message is kept. response stays null, so handleCancelResult shows this text
      // instead of the generic one.
      errorMessage = e.getMessage();
    }
    return response;
  }

  /**
   * Handles the result after the cancel request completes.
   *
   * <p>On success (result "0"), broadcasts an order-list-change event and
   * reloads the order list from the first page.</p>
   *
   * @param response the server response string
   */
  protected void handleCancelResult(String response) {
    // onPostExecute delegates here without calling super, so the base call is made from this
    // method.
    super.onPostExecute(response);
    // Both dialogs are closed whatever the outcome, so no spinner is left over a finished request.
    if (activity.cancelDialog != null && activity.cancelDialog.isShowing()) {
      activity.cancelDialog.dismiss();
    }
    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
    }
    if (response == null) {
      if (errorMessage != null) {
        CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
      } else {
        CommonUtils.showCenteredToast(activity.context, "取消订单失败", Toast.LENGTH_SHORT);
      }
    } else {
      // "0" is the success code. Any other non-null string is shown to the user as the server's
      // message.
      if (response.equals("0")) {
        activity.sendOrderListChanged();
        CommonUtils.showCenteredToast(activity.context, "取消成功", Toast.LENGTH_SHORT);
        // Resetting the cursor to "1" and the mode to 0 makes the next list load fetch the first
        // page as an initial load, which replaces the list.
        activity.queryType = "1";
        // refreshMode is static, so this reset applies to every OrderListFragment instance, not
        // only this one.
        OrderListFragment.refreshMode = 0;
        activity.loadOrders();
      } else {
        CommonUtils.showCenteredToast(activity.context, response, Toast.LENGTH_SHORT);
      }
    }
  }

  @Override
  protected String doInBackground(String... params) {
    // Runs off the main thread, so cancelOrderRequest builds the request and calls the server
    // without touching views.
    return cancelOrderRequest(params);
  }

  @Override
  protected void onPostExecute(String response) {
    handleCancelResult(response);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // Replaces any earlier loadingDialog on the fragment. handleCancelResult dismisses whatever
    // dialog the field holds when the task finishes.
    activity.loadingDialog = new CommonLoadingDialog(activity.getActivity(), "\u8BF7\u7A0D\u5019...");
    // The back key can close the spinner, but a touch outside cannot.
    activity.loadingDialog.setCancelable(true);
    activity.loadingDialog.setCanceledOnTouchOutside(false);
    // onPreExecute runs on the main thread before doInBackground, so the spinner is visible for
    // the whole request.
    activity.loadingDialog.show();
  }
}
