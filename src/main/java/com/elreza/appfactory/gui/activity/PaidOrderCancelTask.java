/*
 * Cancels a paid order for PaidOrderListFragment in three steps. onPreExecute shows a loading
 * dialog stored on the fragment, cancelOrder sends OrderCancel through getOrderDetail off the main
 * thread, and onPostExecute closes the dialogs and toasts the outcome. On "0" onPostExecute also
 * reloads the list through refreshOrders. Besides the return value, errorMessage is the only state
 * passed from the worker to the main thread.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Sends OrderCancel for one order id. On reply "0" it broadcasts the change and reloads the list
 * from page one.
 */
class PaidOrderCancelTask extends AsyncTask<String, Void, String> {
    private String errorMessage;
    final PaidOrderListFragment activity;

    PaidOrderCancelTask(PaidOrderListFragment activity) { this.activity = activity; }

    /**
     * params[0] is the order id. Returns null without a request when there is no session.
     * errorMessage is set only by an ApiException.
     */
    protected String cancelOrder(String... params) {
        String result = null;
        RemoteApi rapi = new WebServiceImpl();
        try {
            // 判断成功登录才能查询订单
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                RequestOrderDetailDto reqdto = new RequestOrderDetailDto();
                reqdto.setMerchantid(activity.resources.getString(R.string.merchantid));
                reqdto.setSessionid(SessionManager.getSessionId());
                reqdto.setPid(activity.resources.getString(R.string.pid));

                reqdto.setOrderid(params[0]);
                reqdto.setCmd("OrderCancel");
                // The reply is a raw status string; onPostExecute compares it with "0".
                result = rapi.getOrderDetail(reqdto);
            }

        } catch (ApiException e) {
            e.printStackTrace();
            // result stays null, so onPostExecute toasts this message rather than the generic
            // text.
            errorMessage = e.getMessage();
        }
        return result;
    }

    @Override
    protected String doInBackground(String... params) {
        // Runs on a worker thread, so cancelOrder only builds the request and calls the server.
        return cancelOrder(params);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Both dialogs are closed here, whether or not the confirm listener already dismissed the
        // alert.
        if (activity.alertDialog != null && activity.alertDialog.isShowing())
            activity.alertDialog.dismiss();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        if (result == null) {
            if (errorMessage != null)
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            else
                CommonUtils.showCenteredToast(activity.context, "取消订单失败", Toast.LENGTH_SHORT);
        } else {
            // Reply "0" means success; any other reply text is shown as the toast.
            if (result.equals("0")) {
                activity.sendOrderChangeBroadcast();
                CommonUtils.showCenteredToast(activity.context, "取消成功", Toast.LENGTH_SHORT);
                // queryType "1" and pageIndex 0 reload the first page with the full loading view.
                activity.queryType = "1";
                // pageIndex is static, so this reset applies to every PaidOrderListFragment
                // instance.
                PaidOrderListFragment.pageIndex = 0;
                activity.refreshOrders();
            } else
                CommonUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Each run replaces the loading dialog field. Back can close it, but outside taps cannot.
        activity.loadingDialog = new CommonLoadingDialog(activity.getActivity(), "请稍候...");
        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        // Shown on the main thread before doInBackground starts, and dismissed in onPostExecute
        // whatever the result.
        activity.loadingDialog.show();
    }
}
