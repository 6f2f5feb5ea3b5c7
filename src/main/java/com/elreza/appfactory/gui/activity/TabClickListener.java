/*
 * Moves the pager to this tab's fixed position and highlights that tab; each tab gets its own
 * listener, with the position set at construction.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    TabClickListener(OrderListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(position);
        activity.selectTab(position);
    }

    final OrderListActivity activity;
    private int position;
}
