/*
 * Requests payment for one order on a background thread and routes the reply back into
 * MyOrderFragment. doInBackground passes the execute arguments to requestPayOrder. That method
 * builds a RequestPayOrderDto from the fragment's resources, the session and device values, then
 * calls payOrder; a caught ApiException leaves its message in errorMessage. onPostExecute hands
 * the result to onPayOrderResult on the main thread. There the task either toasts a failure, or
 * stores the reply in the fragment's saveOrder and then finishes the order directly or starts
 * Alipay with the pay data.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestPayOrderDto;
import com.elreza.appfactory.dto.SaveOrderDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

/**
 * 支付AsyncTask
 *
 */
class MyOrderPayTask extends AsyncTask<String, Integer, SaveOrderDto> {

	/**
	 * Fragment whose resources, context and payment callbacks both the worker and the main-thread
	 * half of the task use.
	 */
	final MyOrderFragment activity;
	/** The error message. */
	private String errorMessage;

	MyOrderPayTask(final MyOrderFragment fragment) {
			super();
			activity = fragment;
	}

	/**
	 * 支付.
	 */
	protected SaveOrderDto requestPayOrder(String... params) {
		RemoteApi remoteApi = new WebServiceImpl();
		SaveOrderDto result = null;
		try {
			// With an empty session id no request is made, so result and errorMessage both stay
			// null and the generic failure toast appears.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestPayOrderDto requestPayOrderDto = new RequestPayOrderDto();
				requestPayOrderDto.setMerchantid(activity.resources.getString(R.string.merchantid));
				requestPayOrderDto.setSessionid(SessionManager.getSessionId());
				requestPayOrderDto.setPid(activity.resources.getString(R.string.pid));
				// execute must be called with the order id as its first argument.
				requestPayOrderDto.setOrderid(params[0]);
				requestPayOrderDto.setAppenv("system=Android^version="+ CommonUtils.getSystemVersion());
				requestPayOrderDto.setAppid(CommonUtils.getVersionName(activity.context));
				requestPayOrderDto.setImei(PreferenceUtil.getImei(activity.context));

				result = remoteApi.payOrder(requestPayOrderDto);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected SaveOrderDto doInBackground(String... params) {
		return requestPayOrder(params);
	}

	@Override
	protected void onPostExecute(SaveOrderDto result) {
		onPayOrderResult(result);
	}

	/**
	 * 支付回调
	 * @param saveOrderDto
	 */
	protected void onPayOrderResult(SaveOrderDto saveOrderDto) {
		// onPostExecute delegates here without calling super, so the base call is made from this
		// method instead.
		super.onPostExecute(saveOrderDto);
		if (saveOrderDto == null) {
			if (errorMessage != null) {
				CommonUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				CommonUtils.showCenteredToast(activity.context, "操作失败", Toast.LENGTH_SHORT);
			}
		} else {
			// Stored on the fragment before branching, so the fragment holds the reply whichever
			// path runs next.
			activity.saveOrder = saveOrderDto;
			if (saveOrderDto.getAlipaypublickey().equals("")) {
				// 不需要调用支付宝支付接口
				activity.sendOrderChangeBroadcast();
				activity.openOrderResult();
			} else {
				// 调用支付宝接口
				activity.startAlipayPay(saveOrderDto.getPaydata());
			}
		}
	}
}
