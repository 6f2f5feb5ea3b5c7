/*
 * Loads one page of the signed-in user's votes from the remote API on a background thread and
 * merges it into MyVoteListActivity's state on the UI thread. onPreExecute shows the loading view
 * and hides the reload view, doInBackground hands off to fetchVotes, and onPostExecute hands off
 * to applyVotes. The p value returned by the server is stored in activity.filter, sent back as the
 * page token on the next request, and decides whether load-more stays enabled.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

class MyVoteListLoadTask extends AsyncTask<Void, Void, MyVotesDto>
{
	/**
	 * Set on the worker thread only when an ApiException is caught; a null result with this still
	 * null means no session id, so the generic message is shown instead.
	 */
	String errorMessage;
	final MyVoteListActivity activity;

	MyVoteListLoadTask(final MyVoteListActivity activity)
	{
		this.activity = activity;
	}
	protected MyVotesDto fetchVotes(Void... params)
	{
		MyVotesDto result = null;
		final RemoteApi remoteApi = new WebServiceImpl();
		try
		{
			// With no session id no request is sent and null is returned, which applyVotes shows
			// as the reload view plus a generic toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId()))
			{
				RequestMyVotesDto dto = new RequestMyVotesDto();
				// The page token stored by applyVotes from the previous response, so each load
				// asks for the page after the last one received.
				dto.setP(activity.filter);
				dto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				result = remoteApi.getMyVotes(dto);
			}
		}
		catch (ApiException ex)
		{
			this.errorMessage = ex.getMessage();
			ex.printStackTrace();
		}
		return result;
	}
	protected void applyVotes(MyVotesDto result)
	{
		super.onPostExecute(result);
		activity.loadingView.setVisibility(View.GONE);
		if (result == null)
		{
			activity.reloadView.setVisibility(View.VISIBLE);
			if (errorMessage != null)
			{
				CommonUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			}
			else
			{
				CommonUtils.showCenteredToast(activity.context, "获取信息失败，请重试",
						Toast.LENGTH_SHORT);
			}
		}
		else
		{
			// The first page becomes the list; a later page is appended to it, so the adapter's
			// list stays the one being notified.
			if (activity.voteItems == null)
			{
				activity.voteItems = result.getVotes();
			}
			else if (result.getVotes() != null)
			{
				activity.voteItems.addAll(result.getVotes());
			}
			activity.filter = result.getP();
			// Example: a returned p of null, "" or "0" means no further page, so pull-to-load is
			// switched off; any other value, such as "2", keeps it on.
			if (activity.filter == null || activity.filter.equals("0")
					|| activity.filter.equals(""))
			{
				activity.listView.setPullLoadEnable(false);
			}
			else
			{
				activity.listView.setPullLoadEnable(true);
			}
			// Covers both a first page whose list was null and one that was empty, showing the
			// empty view in place of the list.
			if (activity.voteItems == null || activity.voteItems.size() == 0)
			{
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			else
			{
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				activity.refreshList();
			}
		}
	}
	@Override
	protected MyVotesDto doInBackground(Void... params)
	{
		return fetchVotes(params);
	}
	@Override
	protected void onPostExecute(MyVotesDto result)
	{
		applyVotes(result);
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadView.setVisibility(View.GONE);
	}
}
