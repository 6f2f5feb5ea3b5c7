/*
 * Toggles the seller message panel on MyOrderDetailActivity, keeping the expanded flag, the
 * panel's visibility and the arrow's rotation in step.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 展开或收起卖家留言
 */
class SellMessageClickListener implements View.OnClickListener {

    SellMessageClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first so that both lines below read the new state.
        activity.sellMessageExpanded = !activity.sellMessageExpanded;
        activity.sellMessageInfo.setVisibility(activity.sellMessageExpanded ? View.VISIBLE : View.GONE);
        activity.sellMessageShow.setRotation(activity.sellMessageExpanded ? 0 : 180);
    }

    final MyOrderDetailActivity activity;
}
