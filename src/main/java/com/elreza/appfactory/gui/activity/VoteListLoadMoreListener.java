/*
 * Handles pull gestures on the vote list: each pull-up starts a new MyVoteListLoadTask, while
 * pull-down does nothing.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

/**
 * 投票列表上拉、下拉事件监听器
 * 
 */
class VoteListLoadMoreListener implements PullRefreshListener {

	final MyVoteListActivity activity;

	VoteListLoadMoreListener(MyVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		new MyVoteListLoadTask(activity).execute();
	}
}
