/*
 * Toggles the order's consumption log on each click, keeping the expanded flag, the log's
 * visibility and the arrow's rotation in step.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 展开或收起消费记录
 */
class ConsumeLogClickListener implements View.OnClickListener {

    ConsumeLogClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.consumeLogExpanded = !activity.consumeLogExpanded;
        activity.consumeLog.setVisibility(activity.consumeLogExpanded ? View.VISIBLE : View.GONE);
        // The arrow sits at 0 degrees when the log is open and turns to 180 when it is collapsed.
        activity.consumeLogShow.setRotation(activity.consumeLogExpanded ? 0 : 180);
    }

    final MyOrderDetailActivity activity;
}
