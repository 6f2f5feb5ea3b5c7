/*
 * Handles a cancel tap on an order row by saving that row's order id on the fragment and showing a
 * confirmation dialog wired to the confirm and dismiss listeners.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class CancelOrderActionListener implements ItemActionListener {
    final MyOrderFragment fragment;

    CancelOrderActionListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextClick(String s) {
    }

    @Override
    public void onPositionClick(int i) {
        // The id is kept on the fragment so the confirm listener can read it after the tap; i must
        // be a valid index into orderList.
        fragment.selectedOrderId = fragment.orderList.get(i).getOrder_id();
        fragment.alertDialog = new CommonAlertDialog(fragment.getActivity(), "\u786E\u5B9A\u53D6\u6D88\u8BA2\u5355\uFF1F", true);
        fragment.alertDialog.setPositiveButton("\u786E\u5B9A", new CancelConfirmListener(this));
        fragment.alertDialog.setNegativeButton("\u53D6\u6D88", new CancelDismissListener(this));
        fragment.alertDialog.show();
    }
}
