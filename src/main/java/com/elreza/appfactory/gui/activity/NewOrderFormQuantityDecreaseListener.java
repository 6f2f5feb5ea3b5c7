/*
 * Lowers the quantity shown in goodCountText by one, but never below one, and keeps
 * activity.quantity equal to what the text then shows.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class NewOrderFormQuantityDecreaseListener implements View.OnClickListener
{
	final NewOrderFormActivity activity;
	NewOrderFormQuantityDecreaseListener(final NewOrderFormActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		activity.quantity = CommonUtils.parseInteger(
				activity.goodCountText.getText().toString(), 0);
		// Example: text "3" becomes "2"; text "1", or text that does not parse and so reads as 0,
		// leaves the text as it is and toasts.
		if (activity.quantity > 1)
		{
			activity.goodCountText.setText(String.valueOf(activity.quantity - 1));
		}
		else
		{
			CommonUtils.showCenteredToast(activity.context, "至少购买一件商品",
					Toast.LENGTH_SHORT);
		}
		// Read back from the text so activity.quantity matches whatever is displayed.
		activity.quantity = CommonUtils.parseInteger(
				activity.goodCountText.getText().toString(), 0);
	}
}
