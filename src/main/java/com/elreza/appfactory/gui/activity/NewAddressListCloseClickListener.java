/*
 * Finishes NewAddressListActivity when the bound view is clicked, closing the address list screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class NewAddressListCloseClickListener implements View.OnClickListener
{
	final NewAddressListActivity activity;

	NewAddressListCloseClickListener(final NewAddressListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		activity.finish();
	}
}
