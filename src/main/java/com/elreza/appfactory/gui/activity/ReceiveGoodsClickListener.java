/*
 * Asks the user to confirm that the goods arrived. The dialog is kept in the activity's
 * alertDialog field, and its buttons go to the receive-goods confirm and dismiss listeners.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.CommonAlertDialog;

/**
 * 收到货物事件监听器
 * 
 */
class ReceiveGoodsClickListener implements View.OnClickListener {
    final MyOrderDetailActivity activity;

    ReceiveGoodsClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Overwrites any earlier alert reference on the activity.
        activity.alertDialog = new CommonAlertDialog(activity.context, "确定收到货物？", true);
        activity.alertDialog.setPositiveButton("确定", new ReceiveGoodsConfirmListener(this));
        activity.alertDialog.setNegativeButton("取消", new ReceiveGoodsDismissListener(this));
        activity.alertDialog.show();
    }
}
