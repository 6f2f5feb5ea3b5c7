/*
 * Runs the delete request off the UI thread and reports the reply on it. onPreExecute shows a
 * fresh loading dialog, and doInBackground calls deleteOrder with the order id. onPostExecute then
 * closes both dialogs and toasts the outcome; on success it also broadcasts the change and reloads
 * the list through the fragment's shared fields.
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
 * Sends OrderDelete for one order id. On reply "0" it broadcasts the change and reloads from page
 * one.
 */
class PaidOrderDeleteTask extends AsyncTask<String, Void, String> {
    /**
     * Written on the background thread only when the API throws. It is read in onPostExecute,
     * which AsyncTask runs after doInBackground has returned.
     */
    private String errorMessage;
    final PaidOrderListFragment activity;

    PaidOrderDeleteTask(PaidOrderListFragment activity) { this.activity = activity; }

    /**
     * params[0] is the order id taken from orderStatus. No session means no request and a null
     * result. errorMessage is set only on ApiException.
     */
    protected String deleteOrder(String... params) {
        String result = null;
        RemoteApi rapi = new WebServiceImpl();
        try {
            // 判断成功登录才能查询订单
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                RequestOrderDetailDto reqdto = new RequestOrderDetailDto();
                // merchantid and pid come from string resources, so they carry the same values as
                // the ones the list load sends.
                reqdto.setMerchantid(activity.resources.getString(R.string.merchantid));
                reqdto.setSessionid(SessionManager.getSessionId());
                reqdto.setPid(activity.resources.getString(R.string.pid));

                reqdto.setOrderid(params[0]);
                // The same request DTO and API method serve the delete; the cmd field names the
                // action.
                reqdto.setCmd("OrderDelete");
                result = rapi.getOrderDetailAlt(reqdto);
            }

        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }

    @Override
    protected String doInBackground(String... params) {
        return deleteOrder(params);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Closes both dialogs, even when the confirm listener already dismissed the alert.
        if (activity.alertDialog != null && activity.alertDialog.isShowing())
            activity.alertDialog.dismiss();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        // Null covers both the no-session case and an ApiException. Only the latter records a
        // message, so a missing session falls to the fixed failure toast.
        if (result == null) {
            if (errorMessage != null)
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            else
                CommonUtils.showCenteredToast(activity.context, "删除订单失败", Toast.LENGTH_SHORT);
        } else {
            // "0" means deleted; any other reply text is shown as the toast.
            if (result.equals("0")) {
                // The broadcast is tagged QueryPayedOrderList, so this fragment's own receiver
                // skips it and the reload below happens only once.
                activity.sendOrderChangeBroadcast();
                CommonUtils.showCenteredToast(activity.context, "删除成功", Toast.LENGTH_SHORT);
                // Same reload as after a cancel: first page, full loading view.
                activity.queryType = "1";
                PaidOrderListFragment.pageIndex = 0;
                // refreshOrders returns without loading if a list load is still running.
                activity.refreshOrders();
            } else
                CommonUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Each run makes a new loading dialog. Back closes it, but outside taps do not.
        activity.loadingDialog = new CommonLoadingDialog(activity.getActivity(), "请稍候...");
        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
    }
}
