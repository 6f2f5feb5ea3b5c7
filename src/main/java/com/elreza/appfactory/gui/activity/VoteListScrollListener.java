package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

/**
 * 投票列表滚动事件监听器
 * 
 */
class VoteListScrollListener implements AbsListView.OnScrollListener {

	final MyVoteListActivity activity;

	VoteListScrollListener(MyVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// During a fling, image loading pauses unless a load is in progress. Every other
		// scroll state resumes it, and onScroll does nothing.
		if (scrollState == SCROLL_STATE_FLING) {
			if (!com.image.cache.ImageLoader.isLoading()) {
				activity.imageLoader.setPauseWork(true);
			}
		} else {
			activity.imageLoader.setPauseWork(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
