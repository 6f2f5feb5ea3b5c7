/*
 * Starts NewAddressListActivity with addresslisttype 1 for a result under request code 11, so the
 * address chosen there comes back to the order form.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class NewOrderFormAddressSelectClickListener implements View.OnClickListener
{
	final NewOrderFormActivity activity;
	NewOrderFormAddressSelectClickListener(final NewOrderFormActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(activity.context, NewAddressListActivity.class);
		intent.putExtra("addresslisttype", 1);
		activity.startActivityForResult(intent, 11);
	}
}
