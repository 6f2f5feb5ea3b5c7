/*
 * Reports receipt or pickup of an order's goods to the server in the background. It follows the
 * other order tasks: a loading dialog in onPreExecute, the request in doInBackground, then dialog
 * cleanup and a toast in onPostExecute, which finishes the activity on a "0" answer. Besides the
 * order id it reads the activity's orderInfo, so that must already be loaded.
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
 * 收到货物异步任务
 * 
 */
class ConfirmReceiptTask extends AsyncTask<String, Void, String> {
    final MyOrderDetailActivity activity;
    private String errorMessage;

    ConfirmReceiptTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... args) {
        String result = null;
        RemoteApi webService = new WebServiceImpl();
        try {
            // With an empty session id nothing is sent, and null comes back with no error message.
            String sessionId = SessionManager.getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                RequestOrderDetailDto data = new RequestOrderDetailDto();
                // Command choice: pay_type "1" with need_send "0" sends OrderFetchGoods. Any other
                // pair, for example pay_type "1" with need_send "1", sends OrderSignIn.
                if (activity.orderInfo.getPay_type().equals("1")
                        && activity.orderInfo.getNeed_send().equals("0")) {
                    data.setCmd("OrderFetchGoods");
                } else {
                    data.setCmd("OrderSignIn");
                }
                data.setMerchantid(activity.resources.getString(R.string.merchantid));
                data.setSessionid(SessionManager.getSessionId());
                data.setPid(activity.resources.getString(R.string.pid));
                data.setOrderid(args[0]);
                data.setPaytype(activity.orderInfo.getPay_type());
                // Takes the buy amount of the first goods entry only, so the goods list must hold
                // at least one element for get(0) to succeed.
                data.setShareamount(activity.orderInfo.getOrderGoodsInfo().get(0).getBuyamount());
                data.setTradeno(activity.orderInfo.getTrade_no());
                // Unlike the cancel and delete tasks, the reply is fetched with getOrderDetailRaw.
                result = webService.getOrderDetailRaw(data);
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
        // For a null result, the ApiException message is shown if there was one, otherwise a fixed
        // failure text. For a non-null result, "0" means success and closes the screen, and
        // anything else is shown as the toast itself.
        if (result == null) {
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(activity.context, "操作失败", Toast.LENGTH_SHORT);
            }
        } else {
            if (result.equals("0")) {
                CommonUtils.showCenteredToast(activity.context, "操作成功", Toast.LENGTH_SHORT);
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
