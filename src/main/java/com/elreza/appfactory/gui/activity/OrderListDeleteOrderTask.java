/*
 * Deletes one order from the order list. onPreExecute shows a loading dialog stored on the
 * fragment, doInBackground sends an OrderDelete request through getOrderDetailAlt, and
 * onPostExecute closes the confirm and loading dialogs before reporting. A reply of "0" broadcasts
 * the change and reloads the first page; a null or any other reply is toasted. errorMessage is set
 * only by a caught ApiException on the worker and is read on the main thread once the task is
 * done.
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
 * Async task that deletes an order via the server.
 *
 * <p>On success, triggers an order-list broadcast change and reloads the
 * order list. The action performed is {@code "OrderDelete"}.</p>
 */
class OrderListDeleteOrderTask extends AsyncTask<String, Void, String> {

  /** Reference to the enclosing OrderListFragment. */
  final OrderListFragment activity;

  /** Error message populated on failure. */
  private String errorMessage;

  /**
   * Constructs an OrderListDeleteOrderTask bound to the given OrderListFragment.
   *
   * @param fragment the hosting fragment
   */
  OrderListDeleteOrderTask(OrderListFragment fragment) {
    this.activity = fragment;
  }

  /**
   * Sends the delete-order request to the server.
   *
   * @param params order ID to delete in {@code params[0]}
   * @return the server response message
   */
  protected String deleteOrderRequest(String... params) {
    String response = null;
    RemoteApi api = new WebServiceImpl();
    try {
      // With no session id the server is not called and errorMessage stays null, so the generic
      // failure toast is shown.
      if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
        RequestOrderDetailDto request = new RequestOrderDetailDto();
        // Merchant id and pid come from the fragment's string resources, which must be available
        // before execute.
        request.setMerchantid(activity.resources.getString(R.string.merchantid));
        request.setSessionid(SessionManager.getSessionId());
        request.setPid(activity.resources.getString(R.string.pid));
        // execute must be given the order id as its first argument.
        request.setOrderid(params[0]);
        request.setCmd("OrderDelete");
        // Delete calls getOrderDetailAlt, not getOrderDetail as cancel does. The reply is still a
        // raw string compared with "0".
        response = api.getOrderDetailAlt(request);
      }
    } catch (ApiException e) {
      e.printStackTrace();
      // response stays null, so handleDeleteResult shows this message instead of the generic text.
      errorMessage = e.getMessage();
    }
    return response;
  }

  /**
   * Handles the result after the delete request completes.
   *
   * <p>On success (result "0"), broadcasts an order-list-change event and
   * reloads the order list from the first page.</p>
   *
   * @param response the server response string
   */
  protected void handleDeleteResult(String response) {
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
        CommonUtils.showCenteredToast(activity.context, "删除订单失败", Toast.LENGTH_SHORT);
      }
    } else {
      // "0" is the success code. Any other non-null string is shown to the user as the server's
      // message.
      if (response.equals("0")) {
        activity.sendOrderListChanged();
        CommonUtils.showCenteredToast(activity.context, "删除成功", Toast.LENGTH_SHORT);
        // Cursor "1" and mode 0 make the next load fetch the first page as an initial load, so the
        // deleted order disappears from the list.
        activity.queryType = "1";
        // refreshMode is static, so the reset reaches every OrderListFragment instance.
        OrderListFragment.refreshMode = 0;
        activity.loadOrders();
      } else {
        CommonUtils.showCenteredToast(activity.context, response, Toast.LENGTH_SHORT);
      }
    }
  }

  @Override
  protected String doInBackground(String... params) {
    // Runs on a worker thread; deleteOrderRequest touches no views.
    return deleteOrderRequest(params);
  }

  @Override
  protected void onPostExecute(String response) {
    handleDeleteResult(response);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.loadingDialog = new CommonLoadingDialog(activity.getActivity(), "\u8BF7\u7A0D\u5019...");
    // Back can close the spinner, but a touch outside cannot.
    activity.loadingDialog.setCancelable(true);
    activity.loadingDialog.setCanceledOnTouchOutside(false);
    // Shown on the main thread before doInBackground starts, and dismissed in handleDeleteResult
    // whatever the outcome.
    activity.loadingDialog.show();
  }
}
