/*
 * Handles a delete tap on an order row by saving that row's order id on the fragment and showing a
 * confirmation dialog with confirm and dismiss listeners.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class DeleteOrderActionListener implements ItemActionListener {
    final MyOrderFragment fragment;

    DeleteOrderActionListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextClick(String s) {
    }

    @Override
    public void onPositionClick(int i) {
        fragment.selectedOrderId = fragment.orderList.get(i).getOrder_id();
        // Unlike the cancel dialog, this one is built with a second string argument. Assigning it
        // replaces any earlier dialog reference the fragment held.
        fragment.alertDialog = new CommonAlertDialog(fragment.getActivity(), "\u786E\u5B9A\u5220\u9664\u8BA2\u5355\uFF1F", "\u5220\u9664\u540E\u5C06\u65E0\u6CD5\u6062\u590D", true);
        fragment.alertDialog.setPositiveButton("\u786E\u5B9A", new DeleteConfirmListener(this));
        fragment.alertDialog.setNegativeButton("\u53D6\u6D88", new DeleteDismissListener(this));
        fragment.alertDialog.show();
    }
}
