/*
 * Sends an order-delete request in the background, using the order id passed to execute.
 * onPostExecute closes the loading dialog from onPreExecute and any confirmation alert, toasts the
 * outcome, and finishes the activity only on a "0" reply.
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
 * 删除订单异步任务
 * 
 */
class DeleteOrderTask extends AsyncTask<String, Void, String> {
    final MyOrderDetailActivity activity;
    /**
     * Holds the ApiException message, if any, for the failure toast.
     */
    private String errorMessage;

    DeleteOrderTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... args) {
        String result = null;
        RemoteApi webService = new WebServiceImpl();
        try {
            String sessionId = SessionManager.getSessionId();
            // An empty session id skips the call and leaves null with no message, which shows the
            // fixed delete-failed text.
            if (!TextUtils.isEmpty(sessionId)) {
                RequestOrderDetailDto data = new RequestOrderDetailDto();
                data.setMerchantid(activity.resources.getString(R.string.merchantid));
                data.setSessionid(SessionManager.getSessionId());
                data.setPid(activity.resources.getString(R.string.pid));
                data.setOrderid(args[0]);
                data.setCmd("OrderDelete");
                // The reply comes through getOrderDetailAlt, not the method the cancel task uses.
                result = webService.getOrderDetailAlt(data);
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
        // For example, a null result after an ApiException shows that exception's message, and a
        // "0" reply shows success and closes the screen. Any other reply, such as an error text
        // from the server, is itself the toast.
        if (result == null) {
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(activity.context, "删除订单失败", Toast.LENGTH_SHORT);
            }
        } else {
            if (result.equals("0")) {
                CommonUtils.showCenteredToast(activity.context, "删除成功", Toast.LENGTH_SHORT);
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
        // The loading dialog can be cancelled but is not closed by a touch outside it.
        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
    }
}
