/*
 * Recomputes the amount to pay when the balance toggle changes and shows it, formatted by
 * activity.moneyFormat, in payRealPriceText.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.BalanceToggleCallback;

class NewOrderFormBalanceListener implements BalanceToggleCallback
{
	final NewOrderFormActivity activity;
	NewOrderFormBalanceListener(final NewOrderFormActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onBalanceToggled(final boolean balanceOn)
	{
		if (balanceOn)
		{
			// Subtracts scoreToMoney but never goes below zero. Example: total 50.0 with 20.0
			// gives 30.0; total 50.0 with 60.0 gives 0.0.
			activity.payRealMoney = activity.totalMoney - activity.scoreToMoney >= 0.0
					? activity.totalMoney - activity.scoreToMoney
					: 0.0;
			activity.payRealPriceText.setText("￥"
					+ activity.moneyFormat.format(activity.payRealMoney));
		}
		else
		{
			activity.payRealMoney = activity.totalMoney;
			activity.payRealPriceText.setText("￥"
					+ activity.moneyFormat.format(activity.payRealMoney));
		}
	}
}
