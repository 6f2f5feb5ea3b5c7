/*
 * Deletes an order with the same steps as the cancel task: a loading dialog first, then a
 * background request with cmd "OrderDelete", then a result step. The result step closes the
 * dialogs, shows a toast and, on "0", broadcasts the change and reloads page 1. The task shares
 * the fragment's dialogs, pageParam, loadMode and loadOrders.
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
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.CommonUtils;

/**
 * 删除订单AsyncTask
 *
 */
class MyOrderDeleteTask extends AsyncTask<String, Integer, String> {

	/** The error message. */
	private String errorMessage;
	
	/**
	 * Holds the owning fragment. Its resources, context, dialogs and paging fields are read and
	 * written through this field.
	 */
	final MyOrderFragment activity;
	
	MyOrderDeleteTask(final MyOrderFragment fragment) {
			super();
			activity = fragment;
	}

	/**
	 * 删除订单.
	 */
	protected String deleteOrder(String... params) {

		RemoteApi remoteApi = new WebServiceImpl();
		String rtnCode = null;
		try {
			// With no session id no request is made, and the fixed failure text is shown
			// afterwards.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestOrderDetailDto requestOrderDetailDto = new RequestOrderDetailDto();
				requestOrderDetailDto.setMerchantid(activity.resources.getString(R.string.merchantid));
				requestOrderDetailDto.setSessionid(SessionManager.getSessionId());
				requestOrderDetailDto.setPid(activity.resources.getString(R.string.pid));
				// params[0] must be the order id to delete.
				requestOrderDetailDto.setOrderid(params[0]);
				requestOrderDetailDto.setCmd("OrderDelete");
				// Unlike cancel, which calls getOrderDetail, delete goes through
				// getOrderDetailAlt. The returned string is the result code.
				rtnCode = remoteApi.getOrderDetailAlt(requestOrderDetailDto);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return rtnCode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 显示正等待界面
		activity.loadingDialog = new CommonLoadingDialog(
				activity.getActivity(), "请稍候...");
		activity.loadingDialog.setCancelable(true);
		activity.loadingDialog.setCanceledOnTouchOutside(false);
		activity.loadingDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		return deleteOrder(params);
	}

	@Override
	protected void onPostExecute(String rtnCode) {
		onDeleteResult(rtnCode);
	}

	/**
	 * 删除订单回调
	 * @param rtnCode
	 */
	protected void onDeleteResult(String rtnCode) {
		super.onPostExecute(rtnCode);
		// The confirm dialog may still be showing when the result arrives, so it is closed along
		// with the loading dialog.
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}

		if (rtnCode == null) {
			if (errorMessage != null) {
				CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			} else {
				CommonUtils.showCenteredToast(activity.context, "删除订单失败", Toast.LENGTH_SHORT);
			}
		} else if (rtnCode.equals("0")) {
			activity.sendOrderChangeBroadcast();
			CommonUtils.showCenteredToast(activity.context, "删除成功", Toast.LENGTH_SHORT);
			activity.pageParam = "1";
			// loadMode is reached through the class name, so it is a static field shared by every
			// MyOrderFragment instance. The cancel task and the receiver write the same field.
			MyOrderFragment.loadMode = 0;
			activity.loadOrders();
		}  
		else {
			// Any reply other than "0" is shown to the user as it is.
			CommonUtils.showCenteredToast(activity.context, rtnCode, Toast.LENGTH_SHORT);
		}
	}
}
