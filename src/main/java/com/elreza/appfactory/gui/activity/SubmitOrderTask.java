/*
 * Sends the save-order request off the UI thread, behind a loading dialog the user cannot cancel.
 * On failure it shows the server's error text or a generic message; on success it stores the
 * result on the activity and opens either the result screen or Alipay. doInBackground and
 * onPostExecute only delegate to submitOrder and onSubmitResult.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.dto.SaveOrderDto;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

class SubmitOrderTask extends AsyncTask<RequestSaveOrderDto, Void, SaveOrderDto> {

    protected SaveOrderDto submitOrder(RequestSaveOrderDto... params) {
        SaveOrderDto saveOrderDto = null;
        RemoteApi api = new WebServiceImpl();

        try {
            // Without a session id the request is never sent and null is returned with no error
            // message, so the generic failure toast appears.
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                params[0].setSessionid(SessionManager.getSessionId());
                saveOrderDto = api.saveOrder(params[0]);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            // Stored for onSubmitResult, which runs on the UI thread and shows it as the toast.
            errorMessage = e.getMessage();
        }

        return saveOrderDto;
    }

    protected void onSubmitResult(SaveOrderDto data) {
        super.onPostExecute(data);
        loadingDialog.dismiss();
        if (data == null) {
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(activity.context, "提交订单失败", Toast.LENGTH_SHORT);
            }

        } else {
            activity.saveOrder = data;
            // An empty Alipay public key sends the user straight to the result screen; any other
            // value starts Alipay with the returned pay data.
            if (activity.saveOrder.getAlipaypublickey().equals("")) {
                activity.goToResult();
            } else {
                activity.startAlipay(activity.saveOrder.getPaydata());
            }
        }
    }

    @Override
    protected SaveOrderDto doInBackground(RequestSaveOrderDto... params) {
        return submitOrder(params);
    }

    @Override
    protected void onPostExecute(SaveOrderDto result) {
        onSubmitResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Neither the back key nor an outside touch can close it, so it stays until onSubmitResult
        // dismisses it.
        loadingDialog = new CommonLoadingDialog(activity.context, "提交订单，请稍候...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    SubmitOrderTask(NewOrderFormActivity activity) {
        this.activity = activity;
    }

    final NewOrderFormActivity activity;
    private String errorMessage;
    private CommonLoadingDialog loadingDialog;
}
