/*
 * Starts payment for one existing order from the order list. doInBackground sends a
 * RequestPayOrderDto, built from resources, session and device values, to payOrder.
 * handlePayResult then runs on the main thread and closes the confirm dialog. It either toasts a
 * failure, or stores the reply in saveOrderResult and then finishes directly or passes the pay
 * data to startPayment. errorMessage is set only when an ApiException is caught.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.RequestPayOrderDto;
import com.elreza.appfactory.dto.SaveOrderDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;

/**
 * Async task that initiates a payment request for an existing order.
 *
 * <p>On success, stores the response on the enclosing fragment and either
 * opens the order result directly (if the Alipay public key is empty) or
 * starts payment with the returned pay data.</p>
 */
class OrderListPayOrderTask extends AsyncTask<String, Void, SaveOrderDto> {

  /** Reference to the enclosing OrderListFragment. */
  final OrderListFragment activity;

  /** Error message populated on failure. */
  private String errorMessage;

  /**
   * Constructs an OrderListPayOrderTask bound to the given OrderListFragment.
   *
   * @param fragment the hosting fragment
   */
  OrderListPayOrderTask(OrderListFragment fragment) {
    this.activity = fragment;
  }

  /**
   * Sends the pay-order request to the server.
   *
   * @param params order ID in {@code params[0]}
   * @return the server response DTO, or {@code null} on error
   */
  protected SaveOrderDto payOrderRequest(String... params) {
    SaveOrderDto response = null;
    RemoteApi api = new WebServiceImpl();
    try {
      // With no session id the server is not called and errorMessage stays null, so the generic
      // failure toast is shown.
      if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
        RequestPayOrderDto request = new RequestPayOrderDto();
        request.setMerchantid(activity.resources.getString(R.string.merchantid));
        request.setSessionid(SessionManager.getSessionId());
        request.setPid(activity.resources.getString(R.string.pid));
        // execute must receive the order id as its first argument.
        request.setOrderid(params[0]);
        // For a system version of 4.4 this gives "system=Android^version=4.4", with fields
        // separated by '^'.
        request.setAppenv("system=Android^version=" + CommonUtils.getSystemVersion());
        // appid carries the app's version name, read through the fragment's context.
        request.setAppid(CommonUtils.getVersionName(activity.context));
        request.setImei(PreferenceUtil.getImei(activity.context));
        response = api.payOrder(request);
      }
    } catch (ApiException e) {
      e.printStackTrace();
      // response stays null, so handlePayResult toasts this message instead of the generic text.
      errorMessage = e.getMessage();
    }
    return response;
  }

  /**
   * Handles the result after the payment request completes.
   *
   * <p>If the Alipay public key is empty, opens the order result screen
   * directly; otherwise starts payment with the returned pay data.</p>
   *
   * @param response the server response DTO
   */
  protected void handlePayResult(SaveOrderDto response) {
    // onPostExecute delegates here without calling super, so the base call is made from this
    // method.
    super.onPostExecute(response);
    // Only the confirm dialog is dismissed, because this task creates no loading dialog of its
    // own.
    if (activity.cancelDialog != null && activity.cancelDialog.isShowing()) {
      activity.cancelDialog.dismiss();
    }
    if (response == null) {
      if (errorMessage != null) {
        CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
      } else {
        CommonUtils.showCenteredToast(activity.context, "操作失败", Toast.LENGTH_SHORT);
      }
    } else {
      // Stored before branching so that later steps can read the response from the fragment.
      activity.saveOrderResult = response;
      // An empty key skips the payment step. The list is told to refresh and the result screen
      // opens directly.
      if (response.getAlipaypublickey().equals("")) {
        activity.sendOrderListChanged();
        activity.openOrderResult();
      } else {
        // saveOrderResult is already set at this point; OrderListPayResultHandler reads its public
        // key when the payment result comes back.
        activity.startPayment(response.getPaydata());
      }
    }
  }

  @Override
  protected SaveOrderDto doInBackground(String... params) {
    // Runs off the main thread; payOrderRequest builds the request and calls the server without
    // touching views.
    return payOrderRequest(params);
  }

  @Override
  protected void onPostExecute(SaveOrderDto response) {
    handlePayResult(response);
  }

  /**
   * No loading dialog is shown for payment requests.
   */
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
}
