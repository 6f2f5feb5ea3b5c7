/*
 * Calls the activity's loadData on click, passing true as the first argument, where
 * ScoreListListener passes false.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 刷新积分点击事件监听器
 * 
 */
class RefreshScoreClickListener implements View.OnClickListener {
    final MyScoreActivity activity;

    RefreshScoreClickListener(MyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(true, false);
    }
}
