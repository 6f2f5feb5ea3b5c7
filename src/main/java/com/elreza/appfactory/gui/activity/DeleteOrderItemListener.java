/*
 * Handles a delete tap on an order row by storing the row's order id, then building a two-line
 * confirmation dialog in the fragment's cancelDialog field whose buttons delete or dismiss.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class DeleteOrderItemListener implements ItemActionListener {

    DeleteOrderItemListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTextClick(String tag) {

    }

    @Override
    public void onPositionClick(int position) {
        // This replaces any earlier selection, and the confirm button reads this field rather than
        // the position.
        fragment.selectedOrderId = fragment.orders.get(position).getOrder_id();
        fragment.cancelDialog = new CommonAlertDialog(fragment.getActivity(), "确定删除订单？", "删除后将无法恢复", true);
        fragment.cancelDialog.setPositiveButton("确定", new com.elreza.appfactory.gui.activity.ConfirmDeleteClickListener(this));
        fragment.cancelDialog.setNegativeButton("取消", new com.elreza.appfactory.gui.activity.CancelDeleteClickListener(this));
        fragment.cancelDialog.show();
    }

    final OrderListFragment fragment;
}
