/*
 * Turns a click on a voucher row into an index into activity.vouchers and opens MyVoucherDetail
 * with that voucher's id, ignoring clicks that map to no voucher.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyVoucherListItemClickListener implements AdapterView.OnItemClickListener
{
	final MyVoucherListActivity activity;

	MyVoucherListItemClickListener(final MyVoucherListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		// The offset depends on activity.loaded. Example with 3 vouchers: when not loaded,
		// positions 2 to 4 are valid and position 4 drops by two to index 2; when loaded,
		// positions 1 to 3 are valid and position 3 drops by one to index 2.
		if (!activity.loaded)
		{
			if (pos <= 1 || pos > activity.vouchers.size() + 1)
			{
				return;
			}
			pos--;
		}
		else
		{
			if (pos == 0 || pos > activity.vouchers.size())
			{
				return;
			}
		}

		pos--;
		Intent intent = new Intent(activity, MyVoucherDetail.class);
		intent.putExtra("voucherId", activity.vouchers.get(pos).getId());
		activity.startActivity(intent);
	}
}
