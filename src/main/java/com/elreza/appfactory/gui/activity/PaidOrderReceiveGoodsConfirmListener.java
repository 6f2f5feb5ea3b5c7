/*
 * Handles the positive button of the receive-goods alert for one row. It builds a
 * RequestOrderDetailDto from that row's order fields, starts ReceiveGoodsTask with it, then closes
 * the alert. The row position is fixed when the listener is made, so it indexes whatever orders
 * holds at click time.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;

class PaidOrderReceiveGoodsConfirmListener implements DialogInterface.OnClickListener {
    final ReceiveGoodsItemListener owner;
    /**
     * Index into owner.activity.orders, used for the pay type, need_send, trade number and goods
     * amount.
     */
    final int position;

    PaidOrderReceiveGoodsConfirmListener(ReceiveGoodsItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a session no request is built and the dialog stays open, since dismiss runs only
        // in the other branch.
        if (TextUtils.isEmpty(SessionManager.getSessionId())) {
            CommonUtils.showToast(owner.activity.context, "客户端异常，请重新开启客户端！", Toast.LENGTH_SHORT);
        } else {
            // A fresh request is built per click. For example, pay type "1" with need_send "0"
            // yields OrderFetchGoods, while "1" with "1" yields OrderSignIn.
            RequestOrderDetailDto dto = new RequestOrderDetailDto();

            // Pay type "1" with need_send "0" sends OrderFetchGoods; every other combination sends
            // OrderSignIn.
            if (owner.activity.orders.get(position).getPay_type().equals("1")
                    && owner.activity.orders.get(position).getNeed_send().equals("0"))
                dto.setCmd("OrderFetchGoods");
            else
                dto.setCmd("OrderSignIn");

            dto.setMerchantid(owner.activity.resources.getString(R.string.merchantid));
            dto.setSessionid(SessionManager.getSessionId());
            dto.setPid(owner.activity.resources.getString(R.string.pid));
            // orderStatus holds the id stored by ReceiveGoodsItemListener.
            dto.setOrderid(owner.activity.orderStatus);
            dto.setPaytype(owner.activity.orders.get(position).getPay_type());
            // Only the first goods entry's buy amount is sent.
            dto.setShareamount(owner.activity.orders.get(position).getOrderGoodsInfo().get(0).getBuyamount());
            dto.setTradeno(owner.activity.orders.get(position).getTrade_no());
            // The task receives the whole DTO, so the request is fixed before the task starts.
            new ReceiveGoodsTask(owner.activity).execute(dto);
            owner.activity.alertDialog.dismiss();
        }
    }
}
