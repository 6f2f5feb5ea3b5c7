/*
 * Fetches an order's details in the background and switches the activity between its loading,
 * reload and content states. onPreExecute hides the reload layout and shows the loading view, and
 * doInBackground requests the detail for the activity's orderId. onPostExecute hides the loading
 * view, then either shows the reload layout with a toast or stores the order info and refreshes
 * the view.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.MyOrderDetailDto;
import com.elreza.appfactory.dto.RequestGetMyOrderDetailDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.CommonUtils;

/**
 * 加载订单详情异步任务
 * 
 */
class LoadOrderDetailTask extends AsyncTask<Void, Void, MyOrderDetailDto> {
    final MyOrderDetailActivity activity;
    /**
     * Set from the ApiException message when the call throws, and null otherwise.
     */
    String errorMessage;

    LoadOrderDetailTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected MyOrderDetailDto doInBackground(Void... params) {
        MyOrderDetailDto detailDto = null;
        RemoteApi webService = new WebServiceImpl();
        try {
            String sessionId = SessionManager.getSessionId();
            // With no session id no request is made, and null comes back without an error message.
            if (!TextUtils.isEmpty(sessionId)) {
                RequestGetMyOrderDetailDto data = new RequestGetMyOrderDetailDto();
                data.setMerchantid(activity.resources.getString(R.string.merchantid));
                data.setSessionid(SessionManager.getSessionId());
                data.setPid(activity.resources.getString(R.string.pid));
                data.setOrderid(activity.orderId);
                detailDto = webService.getMyOrderDetail(data);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return detailDto;
    }

    @Override
    protected void onPostExecute(MyOrderDetailDto detailDto) {
        super.onPostExecute(detailDto);
        activity.loadingView.setVisibility(View.GONE);
        if (detailDto == null) {
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(activity.context, "获取订单详情失败", Toast.LENGTH_SHORT);
            }
        } else {
            // orderInfo is set before refreshView so that the refresh, and later readers of
            // orderInfo such as PayOrderClickListener and ConfirmReceiptTask, see this load's
            // data.
            activity.orderInfo = detailDto.getOrderinfo();
            activity.refreshView();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.reloadLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

}
