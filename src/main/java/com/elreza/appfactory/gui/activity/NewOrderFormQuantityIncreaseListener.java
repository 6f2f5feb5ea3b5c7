/*
 * Raises the quantity shown in goodCountText by one while it stays under both activity.buyLimit
 * and activity.stock, toasting the limit that blocks it otherwise.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class NewOrderFormQuantityIncreaseListener implements View.OnClickListener
{
	final NewOrderFormActivity activity;
	NewOrderFormQuantityIncreaseListener(final NewOrderFormActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		activity.quantity = CommonUtils.parseInteger(
				activity.goodCountText.getText().toString(), 0);
		// The purchase limit is checked before stock. Example: buyLimit 5, stock 3, quantity 3
		// gives the stock message; quantity 5 gives the limit message.
		if (activity.quantity >= activity.buyLimit)
		{
			CommonUtils.showCenteredToast(activity.context, "该商品最多购买"
					+ activity.buyLimit, Toast.LENGTH_SHORT);
		}
		else
		{
			if (activity.quantity >= activity.stock)
			{
				CommonUtils.showCenteredToast(activity.context, "该商品只剩"
						+ activity.stock + "件", Toast.LENGTH_SHORT);
			}
			else
			{
				activity.goodCountText.setText(String.valueOf(activity.quantity + 1));
			}
		}
		// Re-read from the text so activity.quantity reflects the possibly increased value.
		activity.quantity = CommonUtils.parseInteger(
				activity.goodCountText.getText().toString(), 0);
	}
}
