package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;

/**
 * Adapter callback for the confirm-receipt action. It records which order was tapped and asks for
 * confirmation before any request is sent.
 */
class ReceiveConfirmListener implements ItemActionListener
{
  
  final OrderListFragment activity;
  
  ReceiveConfirmListener(OrderListFragment fragment){
    this.activity = fragment;
  }
  
  @Override
  public void onPositionClick(int position)
  {
    // ConfirmReceiptClickListener sends selectedOrderId as the order id, so it must be set before
    // the dialog is shown.
    activity.selectedOrderId = ((OrderListDto.Orderlist)activity.orders.get(position)).getOrder_id();
    activity.cancelDialog = new CommonAlertDialog(activity.getActivity(), "\u786E\u5B9A\u6536\u5230\u8D27\u7269\uFF1F", true);
    activity.cancelDialog.setPositiveButton("\u786E\u5B9A", new ConfirmReceiptClickListener(this, position));
    activity.cancelDialog.setNegativeButton("\u53D6\u6D88", new DismissReceiptClickListener(this));
    activity.cancelDialog.show();
  }

  @Override
  public void onTextClick(String action)
  {
  }

}
