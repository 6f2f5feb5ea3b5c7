/*
 * Searches sub-branches by keyword in the background and fills the SearchActivity result list with
 * the branches returned. onPreExecute puts the activity in state 2. doInBackground sends the
 * merchantid, the pid, the session id, the stored location preference (empty if unset) and the
 * keyword. showSubbranchResult shows state 3 when the call failed, 5 when no branches came back,
 * and 4 when the list is filled.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.elreza.appfactory.dto.DetailedSubBranchDto;
import com.elreza.appfactory.dto.RequestSearchSubbranchDto;
import com.elreza.appfactory.dto.SearchSubbranchDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.adapter.SubBranchAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

class SearchSubbranchTask extends AsyncTask<Void, Void, SearchSubbranchDto> {

	final SearchActivity activity;

	/**
	 * Set once in the constructor and used both for the request and for the adapter's keyword.
	 */
	private String keyword;

	public SearchSubbranchTask(SearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	protected SearchSubbranchDto doInBackground(Void... params) {
		SearchSubbranchDto result = null;
		RemoteApi wsImpl = new WebServiceImpl();
		RequestSearchSubbranchDto requestDto = new RequestSearchSubbranchDto();
		requestDto.setMerchantid(activity.context.getResources().getString(
				R.string.merchantid));
		requestDto.setPid(activity.context.getResources().getString(R.string.pid));
		requestDto.setSessionid(SessionManager.getSessionId());
		requestDto.setLocation(PreferenceUtil.getString(
				activity.context, "location", ""));
		requestDto.setSearchtext(keyword);
		try {
			result = wsImpl.searchSubbranch(requestDto);
		} catch (ApiException e) {
			// The exception is only logged; the null result it leaves is what produces state 3.
			Log.d(activity.tag, e.toString());
		}
		return result;
	}

	@Override
	protected void onPostExecute(SearchSubbranchDto result) {
		showSubbranchResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showState(2);
	}

	protected void showSubbranchResult(SearchSubbranchDto result) {
		super.onPostExecute(result);
		if (result != null) {
			List<DetailedSubBranchDto> branchList = result.getBranchs();
			if (branchList != null && branchList.size() != 0) {
				activity.showState(4);
				if (activity.branchAdapter == null) {
					// The first non-empty result becomes the activity's branch list, and the new
					// adapter is bound to that list.
					activity.branchList = branchList;
					activity.branchAdapter = new SubBranchAdapter(activity,
							activity.branchList, activity.imageLoader);
					activity.branchAdapter.setKeyword(keyword);
					activity.resultListView.setAdapter(activity.branchAdapter);
				} else {
					// Afterwards the existing list is cleared and refilled in place, because the
					// adapter keeps the reference it was built with.
					activity.branchAdapter.setKeyword(keyword);
					activity.branchList.clear();
					activity.branchList.addAll(branchList);
					activity.branchAdapter.notifyDataSetChanged();
				}
			} else {
				activity.showState(5);
			}
		} else {
			activity.showState(3);
		}
	}
}
