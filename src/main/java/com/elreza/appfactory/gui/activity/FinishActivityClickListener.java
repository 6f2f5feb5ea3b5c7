/*
 * Closes the order list activity by calling finish on it when the attached view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

    FinishActivityClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final OrderListActivity activity;
}
