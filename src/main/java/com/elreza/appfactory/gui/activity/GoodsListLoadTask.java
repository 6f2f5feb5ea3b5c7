/*
 * Called by GoodsActivity.loadGoods with one request. It fetches the page through WebServiceImpl
 * and keeps the request so onPostExecute knows which page it answered. On the UI thread it then
 * updates the activity's goodsList, categorys, pageIndex and views.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Loads a page of goods: page "1" replaces the list, a later page is added to it. A first page
 * taken from the cache is shown, then loaded again from the server.
 */
class GoodsListLoadTask extends AsyncTask<RequestGoodsListDto, Void, GoodsListDto> {

	final GoodsActivity activity;
	private RequestGoodsListDto request;
	private String errorMessage;

	GoodsListLoadTask(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected GoodsListDto doInBackground(RequestGoodsListDto... params) {
		request = params[0];
		try {
			return new WebServiceImpl().getGoodsList(request, activity.context);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(GoodsListDto result) {
		// A finishing activity gets no view updates.
		if (activity.isFinishing()) {
			return;
		}
		activity.loadingView.setVisibility(View.GONE);
		activity.goodsListView.stopRefresh();
		activity.goodsListView.stopLoadMore();
		// Failure is a null result or a ret other than "0". Existing rows stay, the retry view
		// shows only for an empty list, and a toast appears only when an exception was caught.
		if (result == null || !"0".equals(result.getRet())) {
			if (activity.goodsList.isEmpty()) {
				activity.retryView.setVisibility(View.VISIBLE);
			}
			if (errorMessage != null) {
				CommonUtils.showToast(activity, errorMessage, Toast.LENGTH_SHORT);
			}
			return;
		}
		if ("1".equals(request.getP())) {
			activity.goodsList.clear();
		}
		activity.goodsList.addAll(result.getList());
		activity.categorys = result.getCategorys();
		// For example, p "2" makes the next page "3"; p must be numeric or parseInt throws.
		activity.pageIndex = String.valueOf(Integer.parseInt(request.getP()) + 1);
		activity.goodsAdapter.notifyDataSetChanged();
		// Loading more is enabled only while the server reports hasnext "1".
		activity.goodsListView.setPullLoadEnable("1".equals(result.getHasnext()));
		// The reload view shows when a successful load leaves the list empty.
		activity.reloadView.setVisibility(activity.goodsList.isEmpty() ? View.VISIBLE : View.GONE);
		// A result that did not come from the web triggers a page-1 server load. The cached rows
		// stay until that load's page "1" clears them.
		if (!result.isLoadFromWebSuccess()) {
			activity.loadGoods(false, true);
		}
	}
}
