/*
 * Fetches one voucher's details for the signed-in user off the UI thread and hands them to
 * MyVoucherDetail for display. onPreExecute hides the reload layout and shows the loading view.
 * doInBackground calls fetchVoucherDetail, and onPostExecute calls applyVoucherDetail. The request
 * carries the voucher id taken from the activity, the saved city id, the merchant and pid
 * resources and the session id.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.MyVoucherDetailDto;
import com.elreza.appfactory.dto.RequestMyVoucherDetailDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;

class MyVoucherDetailLoadTask extends AsyncTask<Void, Void, MyVoucherDetailDto>
{
	/**
	 * Holds the ApiException message from the worker thread; when it stays null a failed load
	 * shows the fixed fallback text.
	 */
	String errorMessage;
	final MyVoucherDetail activity;

	MyVoucherDetailLoadTask(final MyVoucherDetail activity)
	{
		this.activity = activity;
	}
	protected MyVoucherDetailDto fetchVoucherDetail(Void... params)
	{
		MyVoucherDetailDto result = null;
		final RemoteApi remoteApi = new WebServiceImpl();
		try
		{
			// Without a session id no request is made and the result stays null, which leads to
			// the reload layout and the fallback toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId()))
			{
				RequestMyVoucherDetailDto dto = new RequestMyVoucherDetailDto();
				// Reads the stored "cityId" preference; an empty string is sent when none has been
				// saved.
				dto.setCityid(PreferenceUtil.getString(activity.context,
						"cityId", ""));
				dto.setId(activity.voucherId);
				dto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				result = remoteApi.getMyVoucherDetail(dto);
			}
		}
		catch (ApiException ex)
		{
			ex.printStackTrace();
			errorMessage = ex.getMessage();
		}
		return result;
	}
	/**
	 * A null result shows the reload view and a toast. Otherwise reload() redraws the screen.
	 */
	protected void applyVoucherDetail(MyVoucherDetailDto result)
	{
		super.onPostExecute(result);
		activity.loadingView.setVisibility(View.GONE);
		if (result == null)
		{
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null)
			{
				CommonUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			}
			else
			{
				CommonUtils.showCenteredToast(activity.context, "获取代金券详情失败",
						Toast.LENGTH_SHORT);
			}
		}
		else
		{
			activity.reload(result);
		}
	}
	@Override
	protected MyVoucherDetailDto doInBackground(Void... params)
	{
		return fetchVoucherDetail(params);
	}
	@Override
	protected void onPostExecute(MyVoucherDetailDto result)
	{
		applyVoucherDetail(result);
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.reloadLayout.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}
}
