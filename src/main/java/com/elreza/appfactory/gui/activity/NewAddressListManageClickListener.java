/*
 * Switches the address list into manage mode once its adapter exists: row arrows appear, the add
 * button is hidden, the right button text changes and listType becomes 0.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

class NewAddressListManageClickListener implements View.OnClickListener
{
	final NewAddressListActivity activity;
	NewAddressListManageClickListener(final NewAddressListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		if (activity.adapter != null)
		{
			activity.adapter.setArrowsVisible(true);
			activity.addAddressButton.setVisibility(View.GONE);
			activity.rightButton.setText(activity.resources
					.getString(R.string.addresslistmanage));
			// With listType 0, row taps open the address for editing instead of returning it to
			// the order form.
			activity.listType = 0;
		}
	}
}
