/*
 * Cancels an order in three steps. onPreExecute shows a loading dialog and stores it on the
 * fragment. doInBackground delegates to requestCancel, which builds the request from the
 * fragment's string resources, the session id and the order id. onPostExecute delegates to
 * handleCancelResult, which closes the dialogs, reports the outcome and, on "0", reloads the list
 * from page 1. The task shares the fragment's alertDialog, loadingDialog, pageParam and loadMode
 * fields and calls its loadOrders.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

/**
 * Cancels one order, params[0], by sending cmd "OrderCancel" through getOrderDetail. A loading
 * dialog stays up until the result arrives.
 */
class MyOrderCancelTask extends AsyncTask<String, Void, String> {
    /**
     * Written on the background thread only when an ApiException is caught. It is read after
     * completion, on the UI thread.
     */
    private String errorMessage;
    final MyOrderFragment owner;

    MyOrderCancelTask(MyOrderFragment fragment) {
        owner = fragment;
    }

    protected String requestCancel(String... params) {
        String result = null;
        RemoteApi api = new WebServiceImpl();

        try {
            // With no session id no request is made. The result stays null and the fixed failure
            // text is shown.
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                RequestOrderDetailDto cancelOrder = new RequestOrderDetailDto();
                cancelOrder.setMerchantid(owner.resources.getString(R.string.merchantid));
                cancelOrder.setSessionid(SessionManager.getSessionId());
                cancelOrder.setPid(owner.resources.getString(R.string.pid));
                // params[0] must be the order id. An empty params array throws before any request
                // is made.
                cancelOrder.setOrderid(params[0]);
                cancelOrder.setCmd("OrderCancel");
                // Cancel and delete share the request type and differ only in cmd and in the api
                // method called. The returned string is the result code.
                result = api.getOrderDetail(cancelOrder);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }

    protected void handleCancelResult(String result) {
        super.onPostExecute(result);
        // The confirm dialog is dismissed here too in case it is still showing.
        if (owner.alertDialog != null && owner.alertDialog.isShowing())
            owner.alertDialog.dismiss();
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
            owner.loadingDialog.dismiss();
        // A null result means no request was made or an ApiException occurred. errorMessage is
        // shown if set, otherwise a fixed failure text.
        if (result == null) {
            if (errorMessage != null)
                CommonUtils.showCenteredToast(owner.context, errorMessage, Toast.LENGTH_SHORT);
            else
                CommonUtils.showCenteredToast(owner.context, "\u53D6\u6D88\u8BA2\u5355\u5931\u8D25", Toast.LENGTH_SHORT);
        } else if (result.equals("0")) {
            // "0" means success. The broadcast carries the value this fragment's receiver skips,
            // so the direct reload below is what refreshes this list.
            owner.sendOrderChangeBroadcast();
            CommonUtils.showCenteredToast(owner.context, "\u53D6\u6D88\u6210\u529F", Toast.LENGTH_SHORT);
            // pageParam "1" and loadMode 0 are set before loadOrders, so the next list load
            // fetches the first page with the full-screen loading view and refills the list.
            owner.pageParam = "1";
            owner.loadMode = 0;
            owner.loadOrders();
        } else {
            // Any other result string is shown to the user as it is.
            CommonUtils.showCenteredToast(owner.context, result, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected String doInBackground(String... params) {

        return requestCancel(params);
    }

    @Override
    protected void onPostExecute(String result) {

        handleCancelResult(result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Stored on the fragment so the post-execute step can dismiss it. Back can cancel it, but
        // a touch outside cannot.
        owner.loadingDialog = new CommonLoadingDialog(owner.getActivity(), "\u8BF7\u7A0D\u5019...");
        // The dialog is kept on the fragment, so the post-execute step can dismiss it. Cancelling
        // the dialog with back does not stop the request.
        owner.loadingDialog.setCancelable(true);
        owner.loadingDialog.setCanceledOnTouchOutside(false);
        owner.loadingDialog.show();
    }
}
