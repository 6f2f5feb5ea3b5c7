/*
 * Routes the score list's pull gestures to the activity's loadData. Pull-down and pull-up differ
 * only in the second argument, false or true.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

/**
 * 积分列表上拉、下拉事件监听器
 * 
 */
class ScoreListListener implements PullRefreshListener {
    final MyScoreActivity activity;

    ScoreListListener(MyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData(false, false);
    }

    @Override
    public void onLoadMore() {
        activity.loadData(false, true);
    }
}
