/*
 * Fetches one vote's details off the main thread and hands them to VoteDetailsActivity.
 * onPreExecute shows the loading view, doInBackground builds a request from the pid resource, the
 * session id and activity.voteId, and onPostExecute either calls showDetails or shows the reload
 * view with a toast. errorMessage carries state from the worker step to the UI step: it holds the
 * ApiException message, and a reply with a failing ret replaces it with the reply's txt.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Loads the vote of activity.voteId. A failure (no reply, or a ret other than "0") shows the
 * reload view and the message.
 */
class VoteDetailsLoadTask extends AsyncTask<Void, Void, VoteDetailsDto> {
	/**
	 * Set on the worker thread when the request throws and read afterwards in onPostExecute; it
	 * stays null when there is no session.
	 */
	String errorMessage;
	final VoteDetailsActivity activity;

	VoteDetailsLoadTask(VoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadView.setVisibility(View.GONE);
	}

	@Override
	protected VoteDetailsDto doInBackground(Void... params) {
		VoteDetailsDto result = null;
		RemoteApi remoteApi = new WebServiceImpl();
		try {
			// With no session id no request is sent and null is returned, so onPostExecute takes
			// the failure branch with the default message.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestVoteDetailsDto dto = new RequestVoteDetailsDto();
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				dto.setId(activity.voteId);
				result = remoteApi.getVoteDetails(dto);
			}
		} catch (ApiException e) {
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(VoteDetailsDto result) {
		super.onPostExecute(result);
		activity.loadingView.setVisibility(View.GONE);
		// Only a ret of "0" counts as success; any other ret, such as "1", goes to the else
		// branch.
		if (result != null && "0".equals(result.getRet())) {
			activity.showDetails(result);
		} else {
			activity.reloadView.setVisibility(View.VISIBLE);
			if (result != null) {
				// When a reply did arrive, its own txt is the message; if txt is null the default
				// text is shown instead.
				errorMessage = result.getTxt();
			}
			CommonUtils.showCenteredToast(activity.context, errorMessage != null ? errorMessage : "获取信息失败，请重试",
					Toast.LENGTH_SHORT);
		}
	}
}
