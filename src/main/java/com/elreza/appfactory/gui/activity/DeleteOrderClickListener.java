/*
 * Asks for confirmation before an order is deleted. The dialog has a second line warning that
 * deletion cannot be undone, and its buttons lead to the delete confirm and dismiss listeners.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.CommonAlertDialog;

/**
 * 删除订单事件监听器
 * 
 */
class DeleteOrderClickListener implements View.OnClickListener {
    final MyOrderDetailActivity activity;

    DeleteOrderClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity so that the listeners and DeleteOrderTask can close it.
        activity.alertDialog = new CommonAlertDialog(activity.context, "确定删除订单？", "删除后将无法恢复",
                true);
        activity.alertDialog.setPositiveButton("确定", new DeleteOrderConfirmListener(this));
        activity.alertDialog.setNegativeButton("取消", new DeleteOrderDismissListener(this));
        activity.alertDialog.show();
    }
}
