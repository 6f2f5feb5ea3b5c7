package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.image.cache.ImageLoader;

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
		// A fling pauses image loading unless a load is in progress; every other scroll state
		// resumes it.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (!ImageLoader.isLoading()) {
				activity.imageFetcher
						.setPauseWork(true);
			}
		} else {
			activity.imageFetcher.setPauseWork(false);
		}
	}

}
