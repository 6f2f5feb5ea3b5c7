/*
 * Requests payment data for an order in the background and hands the result to the activity.
 * doInBackground sends the order id together with the platform name and the app's version name.
 * onPostExecute stores the returned SaveOrderDto on the activity, then calls startOrderResult or
 * startAlipayPay. Unlike the other order tasks, it shows no loading dialog and never finishes the
 * activity itself.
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
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.CommonUtils;

/**
 * 支付订单异步任务
 * 
 */
class PayOrderTask extends AsyncTask<String, Void, SaveOrderDto> {
    final MyOrderDetailActivity activity;
    private String errorMessage;

    PayOrderTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected SaveOrderDto doInBackground(String... args) {
        SaveOrderDto saveOrder = null;
        RemoteApi webService = new WebServiceImpl();
        try {
            String sessionId = SessionManager.getSessionId();
            // An empty session id skips the request, so null is returned with no error message and
            // the generic failure toast follows.
            if (!TextUtils.isEmpty(sessionId)) {
                RequestPayOrderDto data = new RequestPayOrderDto();
                data.setMerchantid(activity.resources.getString(R.string.merchantid));
                data.setSessionid(SessionManager.getSessionId());
                data.setPid(activity.resources.getString(R.string.pid));
                data.setOrderid(args[0]);
                data.setAppenv("Android");
                data.setAppid(CommonUtils.getVersionName(activity.context));
                saveOrder = webService.payOrder(data);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return saveOrder;
    }

    @Override
    protected void onPostExecute(SaveOrderDto saveOrder) {
        super.onPostExecute(saveOrder);
        // Closes any confirmation alert that is still open; this task opens no dialog of its own.
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.dismiss();
        }
        // Failure leaves activity.saveOrder unchanged and only shows a toast.
        if (saveOrder == null) {
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(activity.context, "操作失败", Toast.LENGTH_SHORT);
            }
        } else {
            // Stored first, so it is already on the activity when either start method runs.
            activity.saveOrder = saveOrder;
            if (saveOrder.getAlipaypublickey().equals("")) {
                // 返回的支付宝公钥为空
                activity.startOrderResult();
            } else {
                activity.startAlipayPay(saveOrder.getPaydata());
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
