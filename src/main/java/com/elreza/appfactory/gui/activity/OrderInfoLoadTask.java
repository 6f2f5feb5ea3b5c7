/*
 * Loads order info for the current goods, then shows an error, refuses zero stock, or opens the
 * new order form. onPreExecute puts a non-cancelable loading dialog on the activity. The
 * background step builds the request from preferences, resources and the session, then calls the
 * remote API. The UI step dismisses the dialog and branches on the result, with errorMessage
 * carrying any API error between the two threads.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.dto.GoodsOrderInfoDto;
import com.elreza.appfactory.dto.RequestGetgoodsinfoDto;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;

class OrderInfoLoadTask extends AsyncTask<Void, Void, GoodsOrderInfoDto> {

	final GoodDetailActivity activity;
	/**
	 * Set only when the API throws, and read on the UI thread once the result comes back null.
	 */
	private String errorMessage;

	OrderInfoLoadTask(final GoodDetailActivity activity) {
		super();
		this.activity = activity;
	}
	protected GoodsOrderInfoDto loadOrderInfo(final Void... args) {
		RequestGetgoodsinfoDto req = new RequestGetgoodsinfoDto();

		// "-1" is sent as the city id when no cityId preference is stored.
		req.setCityid(PreferenceUtil.getString(activity.context, "cityId",
				"-1"));
		req.setGoodsid(activity.goodsId);
		req.setMerchantid(activity.resources
				.getString(R.string.merchantid));
		req.setSessionid(SessionManager.getSessionId());
		req.setPid(activity.resources.getString(R.string.pid));
		GoodsOrderInfoDto orderInfoDto = null;
		RemoteApi api = new WebServiceImpl();
		try {
			orderInfoDto = api.getGoodsOrderInfo(req);
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return orderInfoDto;
	}
	protected void showOrderInfo(final GoodsOrderInfoDto orderInfoDto) {
		// showOrderInfo calls the superclass hook itself because onPostExecute only delegates to
		// it.
		super.onPostExecute(orderInfoDto);

		// The dialog from onPreExecute is dismissed first, so it closes on every outcome.
		activity.loadingDialog.dismiss();

		if (orderInfoDto == null) {
			CommonUtils.showToast(
					activity.getApplicationContext(),
					 errorMessage,
					Toast.LENGTH_SHORT);
					
		} else {
		// A server quantity of exactly "0" blocks the order even after the click-time stock check
		// passed.
		if (orderInfoDto.getQuantity().equals("0")) {
			CommonUtils.showToast(
					activity.getApplicationContext(),
					"该商品库存为0，不能购买",
					Toast.LENGTH_SHORT);
					} else {
			Intent intent = new Intent(activity.context,
					NewOrderFormActivity.class);
			intent.putExtra("orderinfo", orderInfoDto);
			activity.startActivity(intent);
		}
		}
	}
	

	@Override
	protected GoodsOrderInfoDto doInBackground(final Void... args) {
		return loadOrderInfo(args);
	}

	@Override
	protected void onPostExecute(GoodsOrderInfoDto orderInfoDto) {
		showOrderInfo(orderInfoDto);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog = new CommonLoadingDialog(
				activity.context, "加载中，请稍后");
		// With cancelable off, the back key cannot dismiss the dialog while the request runs.
		activity.loadingDialog.setCancelable(false);
		activity.loadingDialog.show();
	}

}
