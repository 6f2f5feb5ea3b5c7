/*
 * Finishes MyVoucherListActivity when the bound view is clicked, closing the voucher list screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class MyVoucherListCloseClickListener implements View.OnClickListener
{
	final MyVoucherListActivity activity;

	MyVoucherListCloseClickListener(final MyVoucherListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		activity.finish();
	}
}
