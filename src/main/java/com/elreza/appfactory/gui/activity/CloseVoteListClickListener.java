/*
 * Closes the vote list screen by finishing its activity whenever the bound view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭投票活动事件监听器
 * 
 */
class CloseVoteListClickListener implements View.OnClickListener {
	final MyVoteListActivity activity;

	CloseVoteListClickListener(MyVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
