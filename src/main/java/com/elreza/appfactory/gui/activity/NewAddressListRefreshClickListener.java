/*
 * Reloads the address list by starting a new NewAddressListLoadTask each time the bound view is
 * clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class NewAddressListRefreshClickListener implements View.OnClickListener
{
	final NewAddressListActivity activity;
	NewAddressListRefreshClickListener(final NewAddressListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		new NewAddressListLoadTask(activity).execute();
	}
}
