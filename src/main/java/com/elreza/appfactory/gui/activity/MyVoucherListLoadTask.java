/*
 * Loads a page of the user's vouchers on a background thread and builds or extends the list shown
 * by MyVoucherListActivity. The request object comes from activity.buildRequest(), and the varargs
 * passed to execute are not read. On the first success it creates the VoucherAdapter over the
 * returned list; later successes append to that list and notify the adapter. The returned p value
 * is kept in activity.page and decides whether load-more stays on. A failure only shows the reload
 * layout, plus a toast when the server gave a message.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.MyVoucherListDto;
import com.elreza.appfactory.dto.RequestMyVoucherListDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.adapter.VoucherAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

class MyVoucherListLoadTask extends
		AsyncTask<RequestMyVoucherListDto, Void, MyVoucherListDto>
{
	/**
	 * Non-null only after an ApiException; a null result without it shows no toast, only the
	 * reload layout.
	 */
	String errorMessage;
	final MyVoucherListActivity activity;
	MyVoucherListLoadTask(final MyVoucherListActivity activity)
	{
		this.activity = activity;
	}
	/**
	 * The request comes from activity.buildRequest(). With no session id nothing is sent and null
	 * is returned.
	 */
	protected MyVoucherListDto fetchVoucherList(RequestMyVoucherListDto... params)
	{
		MyVoucherListDto result = null;
		final RemoteApi remoteApi = new WebServiceImpl();
		String sessionId = SessionManager.getSessionId();
		if (!TextUtils.isEmpty(sessionId))
		{
			RequestMyVoucherListDto dto = activity.buildRequest();
			try
			{
				result = remoteApi.getMyVoucherList(dto);
			}
			catch (ApiException ex)
			{
				errorMessage = ex.getMessage();
				ex.printStackTrace();
			}
		}
		return result;
	}
	protected void applyVoucherList(MyVoucherListDto result)
	{
		// There is no onPreExecute here, so the loading view is hidden in both branches below
		// rather than shown by this task.
		super.onPostExecute(result);
		if (result == null)
		{
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null)
			{
				CommonUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			}
		}
		else
		{
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.GONE);
			// Later loads (the next page) are appended to the same vouchers list, so the adapter's
			// list stays the one being notified.
			if (activity.adapter == null)
			{
				// The adapter is built over this same list object, so later pages must be added to
				// activity.vouchers rather than replacing it.
				activity.vouchers = result.getList();
				activity.adapter = new VoucherAdapter(activity,
						activity.vouchers, activity.imageLoader);
				activity.voucherList.setAdapter(activity.adapter);
			}
			else
			{
				if (result.getList() != null)
				{
					activity.vouchers.addAll(result.getList());
				}
				activity.adapter.notifyDataSetChanged();
			}
			// Example: a returned p of null or "" turns load-more off; any other value, such as
			// "3", keeps it on for the next buildRequest.
			activity.page = result.getP();
			if (activity.page == null || activity.page.equals(""))
			{
				activity.voucherList.setPullLoadEnable(false);
			}
			else
			{
				activity.voucherList.setPullLoadEnable(true);
			}
			// An empty list shows emptyText with the voucherempty text and hides the list.
			if (activity.vouchers == null || activity.vouchers.size() == 0)
			{
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.emptyText.setText(activity.resources
						.getString(R.string.voucherempty));
				activity.voucherList.setVisibility(View.GONE);
			}
			else
			{
				activity.emptyText.setVisibility(View.GONE);
				activity.voucherList.setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	protected MyVoucherListDto doInBackground(RequestMyVoucherListDto... params)
	{
		return fetchVoucherList(params);
	}
	@Override
	protected void onPostExecute(MyVoucherListDto result)
	{
		applyVoucherList(result);
	}
}
