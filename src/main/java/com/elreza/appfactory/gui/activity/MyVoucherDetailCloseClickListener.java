/*
 * Finishes MyVoucherDetail when the bound view is clicked, closing the voucher detail screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class MyVoucherDetailCloseClickListener implements View.OnClickListener
{
	final MyVoucherDetail activity;

	MyVoucherDetailCloseClickListener(final MyVoucherDetail activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		activity.finish();
	}
}
