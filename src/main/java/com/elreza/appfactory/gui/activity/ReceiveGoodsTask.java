/*
 * Sends an order action request off the UI thread for PaidOrderListFragment and reports the
 * outcome. onPreExecute shows a loading dialog and doInBackground calls the remote API.
 * onPostExecute closes the fragment's confirmation and loading dialogs, then shows an error toast,
 * or on a "0" response broadcasts the change and reloads the list from the first page.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.webservice.WebServiceImpl;

class ReceiveGoodsTask extends AsyncTask<RequestOrderDetailDto, Void, String> {
    private String errorMessage;
    final PaidOrderListFragment activity;

    ReceiveGoodsTask(PaidOrderListFragment activity) { this.activity = activity; }

    /**
     * No session check here; PaidOrderReceiveGoodsConfirmListener starts this task only when a session id
     * exists. Returns null when the API throws.
     */
    protected String sendOrderAction(RequestOrderDetailDto... params) {
        String result = null;
        RemoteApi rapi = new WebServiceImpl();
        try {
            result = rapi.getOrderDetailRaw(params[0]);
        } catch (ApiException e) {
            e.printStackTrace();
            // AsyncTask runs onPostExecute on the UI thread after doInBackground returns, so the
            // message stored here is visible there.
            errorMessage = e.getMessage();
        }

        return result;
    }

    @Override
    protected String doInBackground(RequestOrderDetailDto... params) {
        return sendOrderAction(params);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activity.alertDialog != null && activity.alertDialog.isShowing())
            activity.alertDialog.dismiss();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        // A null result means the API threw. The exception text is shown in preference to the
        // generic failure toast, which also covers an exception whose message is null.
        if (result == null) {
            if (errorMessage != null)
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            else
                CommonUtils.showCenteredToast(activity.context, "操作失败", Toast.LENGTH_SHORT);
        } else {
            // Only the exact string "0" counts as success. Any other response is shown as the
            // toast text unchanged.
            if (result.equals("0")) {
                activity.sendOrderChangeBroadcast();
                CommonUtils.showCenteredToast(activity.context, "操作成功", Toast.LENGTH_SHORT);
                activity.queryType = "1";
                // pageIndex is static, so this reset is shared by every PaidOrderListFragment
                // instance, and it happens before refreshOrders runs.
                PaidOrderListFragment.pageIndex = 0;
                activity.refreshOrders();
            } else
                CommonUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog = new CommonLoadingDialog(activity.getActivity(), "请稍候...");
        // Back can close the loading dialog, but the request keeps running, and onPostExecute
        // still checks isShowing before dismissing and then shows its toast.
        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
    }
}
