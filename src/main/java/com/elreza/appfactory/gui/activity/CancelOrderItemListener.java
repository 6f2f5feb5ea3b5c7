/*
 * Handles a cancel tap on an order row by storing that row's order id in the fragment, then
 * showing a yes/no dialog whose buttons either start the cancel task or just close the dialog.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class CancelOrderItemListener implements ItemActionListener {

    CancelOrderItemListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextClick(String tag) {

    }

    @Override
    public void onPositionClick(int position) {
        // This must be set before the dialog shows, because the confirm button later reads
        // selectedOrderId and not the position.
        fragment.selectedOrderId = fragment.orders.get(position).getOrder_id();
        fragment.cancelDialog = new CommonAlertDialog(fragment.getActivity(), "确定取消订单？", true);
        fragment.cancelDialog.setPositiveButton("确定", new ConfirmCancelClickListener(this));
        fragment.cancelDialog.setNegativeButton("取消", new DismissCancelClickListener(this));
        fragment.cancelDialog.show();
    }

    final OrderListFragment fragment;
}
