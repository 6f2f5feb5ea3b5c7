/*
 * Fetches the score rule from the remote API in the background and shows it in a
 * ScoreRuleActivity. onPreExecute switches the activity to state 0, and doInBackground builds the
 * request from the merchantid and pid resources. onPostExecute hands the result to showScoreRule,
 * which picks the displayed state from what came back.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestScoreRuleDto;
import com.elreza.appfactory.dto.ScoreRuleDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util.CommonUtils;

class LoadScoreRuleTask extends AsyncTask<Void, Void, ScoreRuleDto> {

	final ScoreRuleActivity activity;

	/**
	 * Written only when the API call throws; showScoreRule uses it as the toast text when the
	 * result is null.
	 */
	String errorMessage;

	public LoadScoreRuleTask(ScoreRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ScoreRuleDto doInBackground(Void... params) {
		ScoreRuleDto rule = null;
		RemoteApi api = new WebServiceImpl();
		RequestScoreRuleDto dto = new RequestScoreRuleDto();
		dto.setMerchantid(activity.context.getResources().getString(R.string.merchantid));
		dto.setPid(activity.context.getResources().getString(R.string.pid));
		try {
			rule = api.getScoreRule(dto);
		} catch (ApiException e) {
			// The failure is logged and turned into a null result instead of propagating, so the
			// UI thread always gets a callback.
			Log.d(activity.tag, e.toString());
			errorMessage = e.getMessage();
		}
		return rule;
	}

	@Override
	protected void onPostExecute(ScoreRuleDto result) {
		showScoreRule(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showState(0);
	}

	protected void showScoreRule(ScoreRuleDto result) {
		super.onPostExecute(result);
		if (result != null) {
			String title = result.getRuleTitle();
			String content = result.getRuleDesc();
			// The title and the description must both be non-empty to show the rule; if either is
			// missing the activity gets state 2 instead.
			if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
				activity.showState(3);
				activity.ruleTitleText.setText(title);
				activity.ruleContentText.setText(content);
			} else {
				activity.showState(2);
			}
		} else {
			// Null means the call failed, so the toast carries the exception message captured in
			// doInBackground.
			activity.showState(1);
			CommonUtils.showCenteredToast(activity, errorMessage, Toast.LENGTH_SHORT);
		}
	}
}
