/*
 * Opens AddressAddActivity with addressaddtype 1 when the user asks to add an address, but first
 * refuses with a toast once five addresses are already loaded.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

class NewAddressListAddClickListener implements View.OnClickListener
{
	final NewAddressListActivity activity;
	NewAddressListAddClickListener(final NewAddressListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		// 添加地址限制数量
		if (activity.addresses != null
				&& activity.addresses.size() >= 5)
		{
			// Example: with 5 addresses loaded, the size check is 5 >= 5, so the addaddresspro
			// message is shown and no screen opens; with 4 the add screen opens.
			CommonUtils.showCenteredToast(activity.context,
					activity.resources.getString(R.string.addaddresspro),
					Toast.LENGTH_SHORT);
		}
		else
		{
			Intent i = new Intent(activity.context, AddressAddActivity.class);
			i.putExtra("addressaddtype", 1);
			activity.startActivity(i);
		}
	}
}
