package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.c.a.ab;

class GoodsScrollListener implements AbsListView.OnScrollListener {

	final GoodsActivity activity;

	GoodsScrollListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling passes true to a only when ab.a() returns false; every other scroll state passes
		// false.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (!ab.a()) {
				activity.imageFetcher
						.a(true);
			}
		} else {
			activity.imageFetcher.a(false);
		}
	}

}
