/*
 * Reacts to a tap on an address row according to activity.listType: mode 0 opens that address in
 * AddressAddActivity for editing, and mode 1 returns it to the order form as the activity result
 * and closes the list.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.UserAddressItemDto;

class NewAddressListItemClickListener implements AdapterView.OnItemClickListener
{
	final NewAddressListActivity activity;

	NewAddressListItemClickListener(final NewAddressListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// Any listType other than 0 or 1 falls through the switch and the tap does nothing.
		switch (activity.listType)
		{
			case 0 :
				Intent i = new Intent(activity.context,
						AddressAddActivity.class);
				i.putExtra("addressaddtype", 0);
				i.putExtra("data",
						activity.addresses.get(position - 1));
				activity.startActivity(i);
				break;
			case 1 :
				final UserAddressItemDto address = activity.addresses
						.get(position - 1);
				Intent intent = new Intent(activity.context,
						NewOrderFormActivity.class);
				intent.putExtra("address", address);
				// Result code 11 matches the request code NewOrderForm's address listeners pass to
				// startActivityForResult.
				activity.setResult(11, intent);
				activity.finish();
				break;
		}
	}
}
