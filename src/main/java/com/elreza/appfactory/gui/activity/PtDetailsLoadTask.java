/*
 * Loads pt details in the background from the first request passed to execute. onPreExecute shows
 * the loading view and hides the error view. On the UI thread, a null result hides loading, shows
 * the error view and toasts any API message. A non-null result is stored in activity.ptDetails
 * before showPtDetails renders it.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;

class PtDetailsLoadTask extends AsyncTask<RequestPtDetailsDto, Void, PtDetailsDto> {

	final GoodDetailActivity activity;
	/**
	 * Holds the ApiException message from the background step for the UI step, and stays null
	 * otherwise.
	 */
	private String errorMessage;

	PtDetailsLoadTask(final GoodDetailActivity activity) {
		super();
		this.activity = activity;
	}
	/**
	 * Only req[0] is used, so execute must be given at least one request.
	 */
	protected PtDetailsDto loadPtDetails(final RequestPtDetailsDto... req) {
		PtDetailsDto ptDetails = null;
		RemoteApi api = new WebServiceImpl();
		try {
			ptDetails = api.getPtDetails(req[0]);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return ptDetails;
	}
	protected void showPtDetails(final PtDetailsDto ptDetails) {
		super.onPostExecute(ptDetails);

		if (ptDetails == null) {
			activity.loadingView.setVisibility(View.GONE);
			activity.errorView.setVisibility(View.VISIBLE);
			// A null result without a message happens when the API returns null without throwing.
			// The error view still shows, but no toast appears.
			if(errorMessage != null){
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
					
		} else {
			activity.loadingView.setVisibility(View.GONE);
			activity.errorView.setVisibility(View.GONE);
			
			// The field is assigned before showPtDetails runs, so the activity holds the new
			// details when rendering starts. Call and pt share clicks read this field.
			activity.ptDetails = ptDetails;
			activity.showPtDetails();
		}
	}
	

	@Override
	protected PtDetailsDto doInBackground(final RequestPtDetailsDto... req) {
		return loadPtDetails(req);
	}

	@Override
	protected void onPostExecute(PtDetailsDto ptDetails) {
		showPtDetails(ptDetails);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
	}

}
