/*
 * Fetches the user's address list off the UI thread and decides what NewAddressListActivity shows:
 * the reload layout and a toast on failure, the empty layout when there are no addresses, or the
 * list via showAddressList(). onPreExecute hides the reload layout and shows loading;
 * doInBackground and onPostExecute delegate to fetchAddressList and applyAddressList. The list
 * replaces activity.addresses on every successful load, so the refresh button can rerun the task
 * without duplicating rows.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

class NewAddressListLoadTask extends AsyncTask<Void, Void, UserAddressListDto>
{
	/**
	 * Written only when an ApiException is caught; if still null after a failed load, the fixed
	 * fallback text is toasted.
	 */
	private String errorMessage;
	final NewAddressListActivity activity;

	NewAddressListLoadTask(final NewAddressListActivity activity)
	{
		this.activity = activity;
	}
	protected UserAddressListDto fetchAddressList(final Void... params)
	{
		UserAddressListDto result = null;
		final RemoteApi remoteApi = new WebServiceImpl();
		try
		{
			// Without a session id no call is made and null is returned, giving the reload layout
			// and fallback toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId()))
			{
				RequestUserAddressListDto dto = new RequestUserAddressListDto();
				dto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				dto.setFlag("1");
				result = remoteApi.getUserAddressList(dto);
			}
		}
		catch (ApiException ex)
		{
			ex.printStackTrace();
			this.errorMessage = ex.getMessage();
		}
		return result;
	}
	protected void applyAddressList(final UserAddressListDto result)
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
				CommonUtils.showCenteredToast(activity.context, "获取收货地址信息失败",
						Toast.LENGTH_SHORT);
			}
		}
		else
		{
			// Replaced rather than appended, so each load shows exactly the server's current list;
			// the add and item click listeners read this field.
			activity.addresses = result.getUseraddresslist();
			if (activity.addresses == null
					|| activity.addresses.size() == 0)
			{
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.addressList.setVisibility(View.GONE);
				activity.fullLayout.setVisibility(View.GONE);
				// With no addresses, the add screen is opened automatically with addressaddtype 1,
				// but only while activity.firstCreate is true.
				if (activity.firstCreate)
				{
					Intent i = new Intent(activity.context,
							AddressAddActivity.class);
					i.putExtra("addressaddtype", 1);
					activity.startActivity(i);
				}
			}
			else
			{
				// showAddressList() runs only when there is at least one address.
				activity.showAddressList();
			}
		}
	}
	@Override
	protected UserAddressListDto doInBackground(final Void... params)
	{
		return fetchAddressList(params);
	}
	@Override
	protected void onPostExecute(final UserAddressListDto result)
	{
		applyAddressList(result);
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.reloadLayout.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}
}
