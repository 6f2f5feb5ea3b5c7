/*
 * Runs a goods search for one keyword in the background and fills the SearchActivity result list
 * with the matches. onPreExecute puts the activity in state 2, and doInBackground sends the
 * merchantid, the pid, the current session id and the keyword to the API. showSearchResult picks
 * state 3 for a failed call, 5 for a missing or empty list, and 4 when there are results.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.dto.RequestSearchGoodsDto;
import com.elreza.appfactory.dto.SearchGoodsDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.adapter.GoodsListAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util2.SessionManager;

import java.util.List;

class SearchGoodsTask extends AsyncTask<Void, Void, SearchGoodsDto> {

	final SearchActivity activity;

	/**
	 * Fixed per task instance, so each new search needs a new SearchGoodsTask.
	 */
	private String keyword;

	public SearchGoodsTask(SearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	protected SearchGoodsDto doInBackground(Void... params) {
		SearchGoodsDto result = null;
		RemoteApi wsImpl = new WebServiceImpl();
		RequestSearchGoodsDto requestDto = new RequestSearchGoodsDto();
		requestDto.setMerchantid(activity.context.getResources().getString(
				R.string.merchantid));
		requestDto.setPid(activity.context.getResources().getString(R.string.pid));
		requestDto.setSessionid(SessionManager.getSessionId());
		requestDto.setSearchtext(keyword);
		try {
			result = wsImpl.searchGoods(requestDto);
		} catch (ApiException e) {
			// The error is only logged, so a failure reaches the UI as a null result and state 3.
			Log.d(activity.tag, e.toString());
		}
		return result;
	}

	@Override
	protected void onPostExecute(SearchGoodsDto result) {
		showSearchResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showState(2);
	}

	protected void showSearchResult(SearchGoodsDto result) {
		super.onPostExecute(result);
		if (result != null) {
			List<NormalGoodsDto> goodsList = result.getGbs();
			if (goodsList != null && goodsList.size() != 0) {
				activity.showState(4);
				// The first successful search takes the returned list as the activity's list and
				// builds the adapter around it.
				if (activity.goodsAdapter == null) {
					activity.goodsList = goodsList;
					activity.goodsAdapter = new GoodsListAdapter(activity,
							activity.goodsList, activity.imageLoader);
					activity.goodsAdapter.setKeyword(keyword);
					activity.resultListView.setAdapter(activity.goodsAdapter);
				} else {
					activity.goodsAdapter.setKeyword(keyword);
					activity.goodsList.clear();
					activity.goodsList.addAll(result.getGbs());
					activity.goodsAdapter.notifyDataSetChanged();
				}
			} else {
				activity.showState(5);
			}
		} else {
			activity.showState(3);
		}
	}
}
