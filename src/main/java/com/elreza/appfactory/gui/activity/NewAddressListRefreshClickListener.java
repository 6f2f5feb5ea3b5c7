package com.elreza.appfactory.gui.activity;

import android.view.View;

class NewAddressListRefreshClickListener implements View.OnClickListener
{
	final NewAddressListActivity activity;
	NewAddressListRefreshClickListener(final NewAddressListActivity a)
	{
		activity = a;
	}
	@Override
	public void onClick(final View v)
	{
		// An AsyncTask instance executes only once, so each click needs a new task.
		NewAddressListLoadTask task = new NewAddressListLoadTask(activity);
		task.execute();
	}
}
