/*
 * Loads goods details in the background from the first request passed to execute. onPreExecute
 * hides the error view and shows loading. On the UI thread, a null result shows the error view and
 * toasts any API message. A non-null result is stored in activity.goodsDetails, then
 * showGoodsDetails is called.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;

class PtGoodsDetailLoadTask extends
		AsyncTask<RequestPtGoodsDetailDto, Void, PtGoodsDetailsDto> {

	final GoodDetailActivity activity;
	/**
	 * Filled only when the API throws, then read on the UI thread in showPtGoodsDetails.
	 */
	private String errorMessage;

	PtGoodsDetailLoadTask(final GoodDetailActivity activity) {
		super();
		this.activity = activity;
	}

	protected PtGoodsDetailsDto loadPtGoodsDetails(
			final RequestPtGoodsDetailDto... req) {
		PtGoodsDetailsDto goodsDetails = null;
		RemoteApi api = new WebServiceImpl();
		try {
			// Only req[0] is read, so execute needs at least one request argument.
			goodsDetails = api.getPtGoodsDetails(req[0]);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return goodsDetails;
	}

	protected void showPtGoodsDetails(final PtGoodsDetailsDto goodsDetails) {
		// The superclass hook is called here because onPostExecute delegates entirely to this
		// method.
		super.onPostExecute(goodsDetails);

		if (goodsDetails == null) {
			activity.errorView.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
			// If the API returned null without an exception, the error view appears with no toast.
			if(errorMessage != null){
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.errorView.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.GONE);

			// Assigning goodsDetails here also supplies the buy, share, branch call and video
			// listeners, which read activity.goodsDetails when clicked.
			activity.goodsDetails = goodsDetails;
			activity.showGoodsDetails();
		}
	}

	@Override
	protected PtGoodsDetailsDto doInBackground(
			final RequestPtGoodsDetailDto... req) {
		return loadPtGoodsDetails(req);
	}

	@Override
	protected void onPostExecute(PtGoodsDetailsDto goodsDetails) {
		showPtGoodsDetails(goodsDetails);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.errorView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}

}
