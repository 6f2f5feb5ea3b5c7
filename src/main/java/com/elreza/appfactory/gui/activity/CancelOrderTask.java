/*
 * Sends an order-cancel request off the UI thread and reports the outcome. onPreExecute shows a
 * loading dialog on the activity. doInBackground builds the request from string resources, the
 * session id and the order id passed to execute. onPostExecute closes both activity dialogs, shows
 * a toast, and finishes the activity only when the server answers "0".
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
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.CommonUtils;

/**
 * 取消订单异步任务
 * 
 */
class CancelOrderTask extends AsyncTask<String, Void, String> {
    final MyOrderDetailActivity activity;
    /**
     * Set only when the web call throws ApiException; onPostExecute reads it to pick the toast
     * text.
     */
    private String errorMessage;

    CancelOrderTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        RemoteApi webService = new WebServiceImpl();
        try {
            String sessionId = SessionManager.getSessionId();
            // With an empty session id no request is made, so both result and errorMessage stay
            // null and the fixed failure toast is shown.
            if (!TextUtils.isEmpty(sessionId)) {
                RequestOrderDetailDto data = new RequestOrderDetailDto();
                data.setMerchantid(activity.resources.getString(R.string.merchantid));
                data.setSessionid(SessionManager.getSessionId());
                data.setPid(activity.resources.getString(R.string.pid));
                // params[0] is the order id, so execute must be given at least one argument.
                data.setOrderid(params[0]);
                data.setCmd("OrderCancel");
                result = webService.getOrderDetail(data);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.dismiss();
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Outcomes: a null result with an ApiException message shows that message, and a null
        // result without one shows the fixed failure text. A "0" reply shows success and finishes
        // the activity, and any other reply string becomes the toast text itself.
        if (result == null) {
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(activity.context, "取消订单失败", Toast.LENGTH_SHORT);
            }
        } else {
            if (result.equals("0")) {
                CommonUtils.showCenteredToast(activity.context, "取消成功", Toast.LENGTH_SHORT);
                activity.finish();
            } else {
                CommonUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog = new CommonLoadingDialog(activity.context, "请稍候...");
        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
    }
}
