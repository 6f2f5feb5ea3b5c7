/*
 * Tells the activity's image loader to pause its work while the voucher list is flung and to
 * resume it in every other scroll state.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

class MyVoucherListScrollListener implements AbsListView.OnScrollListener
{
	final MyVoucherListActivity activity;

	MyVoucherListScrollListener(final MyVoucherListActivity activity)
	{
		this.activity = activity;
	}
	/**
	 * Per-frame scroll positions are not used; only changes of scroll state matter here.
	 */
	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount)
	{

	}
	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState)
	{
		// Image loading pauses during a fling unless com.image.cache.ImageLoader.isLoading() returns true. Every other
		// scroll state resumes it.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
		{
			if (!com.image.cache.ImageLoader.isLoading())
			{
				activity.imageLoader.setPauseWork(true);
			}
		}
		else
		{
			activity.imageLoader.setPauseWork(false);
		}
	}
}
