/*
 * Finishes NewOrderFormActivity when the bound view is clicked, closing the order form.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class NewOrderFormCloseClickListener implements View.OnClickListener
{
	final NewOrderFormActivity activity;
	NewOrderFormCloseClickListener(final NewOrderFormActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		activity.finish();
	}
}
