/*
 * Sends the user's vote for activity.selectedKey on vote activity.voteId and reports the outcome
 * as a toast. doInBackground returns either the server's code or, if the call throws, the
 * exception message, so onPostExecute receives one string for both cases. On success it starts a
 * fresh VoteDetailsLoadTask, so the activity redraws with the new counts.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestVoteDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Casts the vote for the chosen answer; on success the vote is loaded again to show the counts.
 */
class VoteSubmitTask extends AsyncTask<Void, Void, String> {
	final VoteDetailsActivity activity;

	VoteSubmitTask(VoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		RemoteApi remoteApi = new WebServiceImpl();
		RequestVoteDto dto = new RequestVoteDto();
		dto.setPid(activity.resources.getString(R.string.pid));
		dto.setSessionid(SessionManager.getSessionId());
		dto.setId(activity.voteId);
		// selectedKey must be set before execute, because toString is called on it here to build
		// the key that is sent.
		dto.setKey(activity.selectedKey.toString());
		try {
			return remoteApi.vote(dto);
		} catch (ApiException e) {
			// The exception text takes the place of a result code and is shown as it is in the
			// failure toast.
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// vote gives "0" on success and "-2" for a reply it does not know.
		if (result.equals("0")) {
			CommonUtils.showCenteredToast(activity.context, "投票成功", Toast.LENGTH_SHORT);
			new VoteDetailsLoadTask(activity).execute();
		} else {
			CommonUtils.showCenteredToast(activity.context, result.equals("-2") ? "投票失败，请重试" : result,
					Toast.LENGTH_SHORT);
		}
	}
}
