/*
 * Records the id of a row's order in the fragment and opens a confirmation dialog whose positive
 * button passes the row position to ConfirmReceiptClickListener. onTextClick does nothing.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class ReceiveConfirmListener implements ItemActionListener
{
  
  final OrderListFragment fragment;
  
  ReceiveConfirmListener(OrderListFragment fragment){
    this.fragment = fragment;
  }
  
  @Override
  public void onPositionClick(int position)
  {
    fragment.selectedOrderId = fragment.orders.get(position).getOrder_id();
    // Stored in cancelDialog so ConfirmReceiptClickListener and OrderOperationTask can dismiss it.
    fragment.cancelDialog = new CommonAlertDialog(fragment.getActivity(), "\u786E\u5B9A\u6536\u5230\u8D27\u7269\uFF1F", true);
    fragment.cancelDialog.setPositiveButton("\u786E\u5B9A", new ConfirmReceiptClickListener(this, position));
    fragment.cancelDialog.setNegativeButton("\u53D6\u6D88", new DismissReceiptClickListener(this));
    fragment.cancelDialog.show();
  }

  @Override
  public void onTextClick(String action)
  {
  }

}
