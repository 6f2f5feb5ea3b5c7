/*
 * Opens NewAddressListActivity in mode 1 (addresslisttype), where a tapped address is sent back,
 * and waits for the result under request code 11.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class NewOrderFormAddressPickerClickListener implements View.OnClickListener
{
	final NewOrderFormActivity activity;
	NewOrderFormAddressPickerClickListener(final NewOrderFormActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		Intent i = new Intent(activity.context, NewAddressListActivity.class);
		i.putExtra("addresslisttype", 1);
		activity.startActivityForResult(i, 11);
	}
}
