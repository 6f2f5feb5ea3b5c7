/*
 * Opens ChoicePayDeliverActivity with the goods type, the payment and delivery types the order
 * allows and the ones chosen so far.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class NewOrderFormChoicePayListener implements View.OnClickListener
{
	final NewOrderFormActivity activity;
	NewOrderFormChoicePayListener(final NewOrderFormActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		Intent i = new Intent(activity.context, ChoicePayDeliverActivity.class);
		i.putExtra("goodtype", activity.goodsType);
		i.putExtra("paytype",
				activity.goodsOrderInfo.getPaytype());
		i.putExtra("defpaytype",
				activity.payType);
		i.putExtra("delivertype",
				activity.goodsOrderInfo.getDelivertype());
		i.putExtra("defdelivertype",
				activity.deliverType);
		// Request code 12 separates this result from the address result, which uses 11.
		activity.startActivityForResult(i, 12);
	}
}
