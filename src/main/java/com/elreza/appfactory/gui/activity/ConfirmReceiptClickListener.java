/*
 * Confirms receipt of one order when the positive button of the dialog opened by
 * ReceiveConfirmListener is pressed. It builds a RequestOrderDetailDto, starts an
 * OrderOperationTask with it, and then dismisses the dialog. The order id comes from the
 * fragment's selectedOrderId, which was set when the dialog opened. The pay type, trade number and
 * share amount are read from the orders list at the stored position.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

class ConfirmReceiptClickListener
implements DialogInterface.OnClickListener
{

  final ReceiveConfirmListener listener;

  final int position;

  ConfirmReceiptClickListener(ReceiveConfirmListener listener, int position)
  {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // With no session id, nothing is built or sent and only a toast is shown.
    if (TextUtils.isEmpty(SessionManager.getSessionId()))
    {
      CommonUtils.showToast(this.listener.fragment.context, 
          "\u5BA2\u6237\u7AEF\u5F02\u5E38\uFF0C\u8BF7\u91CD\u65B0\u5F00\u542F\u5BA2\u6237\u7AEF\uFF01", Toast.LENGTH_SHORT);
      return;
    }
    RequestOrderDetailDto request = new RequestOrderDetailDto();
    // Paid orders that need no delivery are picked up; all others are signed for
    if ((this.listener.fragment.orders.get(position).getPay_type().equals("1")) && (this.listener.fragment.orders.get(position).getNeed_send().equals("0")))
      request.setCmd("OrderFetchGoods");
    else
      request.setCmd("OrderSignIn");
    request.setMerchantid(this.listener.fragment.resources.getString(R.string.merchantid));
    request.setSessionid(SessionManager.getSessionId());
    request.setPid(this.listener.fragment.resources.getString(R.string.pid));
    request.setOrderid(this.listener.fragment.selectedOrderId);
    request.setPaytype(this.listener.fragment.orders.get(position).getPay_type());
    // Only the first goods entry's buy amount is sent as the share amount.
    request.setShareamount(this.listener.fragment.orders.get(position).getOrderGoodsInfo().get(0).getBuyamount());
    request.setTradeno(this.listener.fragment.orders.get(position).getTrade_no());
    new OrderOperationTask(this.listener.fragment).execute(request);
    // This runs right after execute, before the task ends; OrderOperationTask later dismisses the
    // dialog again only if it is still showing.
    this.listener.fragment.cancelDialog.dismiss();
  }
}
