package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

/**
 * Pull-to-refresh does nothing here. Only load-more reacts, by loading the next page.
 */
class MyVoucherListPullListener implements PullRefreshListener
{
	final MyVoucherListActivity activity;

	MyVoucherListPullListener(MyVoucherListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onRefresh()
	{

	}
	@Override
	public void onLoadMore()
	{
		activity.loadVouchers();
	}
}
