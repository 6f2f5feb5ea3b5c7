package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.util.CommonUtils;

/**
 * Async task that sends an order operation request, described by the given
 * {@link RequestOrderDetailDto}, to the server.
 */
class OrderOperationTask extends AsyncTask<RequestOrderDetailDto, Void, String> {

  /** Reference to the enclosing OrderListFragment. */
  final OrderListFragment activity;

  /** Error message populated on failure. */
  private String errorMessage;

  /**
   * Constructs an OrderOperationTask bound to the given OrderListFragment.
   *
   * @param fragment the hosting fragment
   */
  OrderOperationTask(OrderListFragment fragment) {
    this.activity = fragment;
  }

  /**
   * Sends the order operation request to the server.
   *
   * @param params single element: the {@link RequestOrderDetailDto} describing
   *               the operation to perform
   * @return the server response message, or {@code null} on error
   */
  protected String sendOrderOperation(RequestOrderDetailDto... params) {
    String response = null;
    RemoteApi api = new WebServiceImpl();
    try {
      // No session check is made here. The caller supplies the complete request, including the
      // session id, in params[0].
      response = api.getOrderDetailRaw(params[0]);
    } catch (ApiException e) {
      e.printStackTrace();
      errorMessage = e.getMessage();
    }
    return response;
  }

  /**
   * Handles the result after the operation completes.
   *
   * <p>On success (result "0"), broadcasts an order-list-change event and
   * reloads the order list from the first page.</p>
   *
   * @param response the server response string
   */
  protected void handleOperationResult(String response) {
    super.onPostExecute(response);
    // Both dialogs are closed whatever the outcome, including the confirm dialog that started this
    // operation.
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
        CommonUtils.showCenteredToast(activity.context, "操作失败", Toast.LENGTH_SHORT);
      }
    } else {
      // "0" is the success code. Any other non-null string is shown to the user as the server's
      // message.
      if (response.equals("0")) {
        activity.sendOrderListChanged();
        CommonUtils.showCenteredToast(activity.context, "操作成功", Toast.LENGTH_SHORT);
        // Cursor "1" and mode 0 make the following load fetch the first page as an initial load,
        // so the changed order is shown with its new state.
        activity.queryType = "1";
        OrderListFragment.refreshMode = 0;
        activity.loadOrders();
      } else {
        CommonUtils.showCenteredToast(activity.context, response, Toast.LENGTH_SHORT);
      }
    }
  }

  @Override
  protected String doInBackground(RequestOrderDetailDto... params) {
    return sendOrderOperation(params);
  }

  @Override
  protected void onPostExecute(String response) {
    handleOperationResult(response);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.loadingDialog = new CommonLoadingDialog(activity.getActivity(), "\u8BF7\u7A0D\u5019...");
    activity.loadingDialog.setCancelable(true);
    activity.loadingDialog.setCanceledOnTouchOutside(false);
    activity.loadingDialog.show();
  }
}
