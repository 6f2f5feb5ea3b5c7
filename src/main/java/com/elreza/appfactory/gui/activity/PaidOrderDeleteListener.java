/*
 * Reacts to a row's delete action from the order adapter. It records the order id on the fragment,
 * then shows a confirm alert whose buttons either start the delete task or just close the alert.
 * onTextClick does nothing.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class PaidOrderDeleteListener implements ItemActionListener {
    final PaidOrderListFragment activity;

    PaidOrderDeleteListener(PaidOrderListFragment activity) { this.activity = activity; }

    @Override
    public void onPositionClick(int position) {
        // Position indexes orders directly, without the offset used by item clicks. orderStatus
        // carries the order id to the confirm step.
        activity.orderStatus = activity.orders.get(position).getOrder_id();
        // The alert is stored on the fragment so that both button listeners and the delete task
        // can dismiss it later.
        activity.alertDialog = new CommonAlertDialog(activity.getActivity(), "确定删除订单？", "删除后将无法恢复",
                true);
        activity.alertDialog.setPositiveButton("确定", new PaidOrderDeleteConfirmListener(this));
        activity.alertDialog.setNegativeButton("取消", new PaidOrderDeleteDismissListener(this));
        activity.alertDialog.show();
    }

    @Override
    public void onTextClick(String text) {
    }
}
