package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.elreza.appfactory.dto.OrderGoodsInfo;
import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

/**
 * Positive-button handler of the confirm-receipt dialog. It builds the request for the order at
 * position and runs it in OrderOperationTask.
 */
class ConfirmReceiptClickListener
implements DialogInterface.OnClickListener
{

  final ReceiveConfirmListener listener;

  final int position;

  ConfirmReceiptClickListener(ReceiveConfirmListener listener2, int position)
  {
    this.listener = listener2;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Without a session id no request is sent. A toast is shown and the dialog stays open.
    if (TextUtils.isEmpty(SessionManager.getSessionId()))
    {
      CommonUtils.showToast(this.listener.activity.context, 
          "\u5BA2\u6237\u7AEF\u5F02\u5E38\uFF0C\u8BF7\u91CD\u65B0\u5F00\u542F\u5BA2\u6237\u7AEF\uFF01", 0);
      return;
    }
    RequestOrderDetailDto localRequestOrderDetailDto = new RequestOrderDetailDto();
    // Paid orders that need no delivery are picked up; all others are signed for
    if ((((OrderListDto.Orderlist)this.listener.activity.orders.get(position)).getPay_type().equals("1")) && (((OrderListDto.Orderlist)this.listener.activity.orders.get(position)).getNeed_send().equals("0")))
      localRequestOrderDetailDto.setCmd("OrderFetchGoods");
    else
      localRequestOrderDetailDto.setCmd("OrderSignIn");
    localRequestOrderDetailDto.setMerchantid(this.listener.activity.resources.getString(R.string.merchantid));
    localRequestOrderDetailDto.setSessionid(SessionManager.getSessionId());
    localRequestOrderDetailDto.setPid(this.listener.activity.resources.getString(R.string.pid));
    localRequestOrderDetailDto.setOrderid(this.listener.activity.selectedOrderId);
    localRequestOrderDetailDto.setPaytype(((OrderListDto.Orderlist)this.listener.activity.orders.get(position)).getPay_type());
    // Only the first goods entry's buy amount is sent as the share amount.
    localRequestOrderDetailDto.setShareamount(((OrderGoodsInfo)((OrderListDto.Orderlist)this.listener.activity.orders.get(position)).getOrderGoodsInfo().get(0)).getBuyamount());
    localRequestOrderDetailDto.setTradeno(((OrderListDto.Orderlist)this.listener.activity.orders.get(position)).getTrade_no());
    new OrderOperationTask(this.listener.activity).execute(new RequestOrderDetailDto[] { localRequestOrderDetailDto });
    // Dismissed right after the task starts. OrderOperationTask also dismisses cancelDialog when
    // it finishes, if the dialog is still showing.
    this.listener.activity.cancelDialog.dismiss();
  }
}
