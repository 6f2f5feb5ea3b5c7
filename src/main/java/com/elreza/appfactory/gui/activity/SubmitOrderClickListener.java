/*
 * Builds a save-order request from the order form when submit is clicked and hands it to
 * SubmitOrderTask. It checks the shipping address, then the pay type, then the delivery type, and
 * returns with a toast at the first failure, so no task starts. The rest of the request comes from
 * the form, stored preferences, string resources and fixed codes, with a single goods entry for
 * the form's goods and quantity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单按钮点击监听
 * **/
class SubmitOrderClickListener implements View.OnClickListener {

    SubmitOrderClickListener(NewOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RequestSaveOrderDto requestSaveOrderDto = new RequestSaveOrderDto();
        // Goods type 1 or delivery type 2 needs no address, so "0" is sent. Otherwise an address
        // of "0" is rejected only for pay type 1, and with any other pay type "0" is sent as is.
        if (activity.goodsType == 1 || activity.deliverType == 2) {
            requestSaveOrderDto.setAddressid("0");
        } else {
            if (activity.addressId.equals("0") && activity.payType == 1) {
                CommonUtils.showCenteredToast(this.activity.context, "请选择收货地址", Toast.LENGTH_SHORT);
                return;
            } else {
                requestSaveOrderDto.setAddressid(activity.addressId);
            }
        }

        requestSaveOrderDto.setBusinessType("20");
        requestSaveOrderDto.setCityid(PreferenceUtil.getString(this.activity.context,
                "cityId", "0"));
        requestSaveOrderDto.setComments(this.activity.messageEdit.getText().toString());

        // Pay type 0 means none has been chosen. Because the address check above fires only for
        // pay type 1, a form with no pay type reaches this toast instead.
        if (activity.payType == 0) {
            CommonUtils.showCenteredToast(this.activity.context, "请选择支付方式", Toast.LENGTH_SHORT);
            return;
        }
        requestSaveOrderDto.setPaytype(String.valueOf(activity.payType));
        // Only goods type 2 must have a delivery type; for other goods a deliverType of 0 is sent
        // as "0".
        if (activity.goodsType == 2 && activity.deliverType == 0) {
            CommonUtils.showCenteredToast(this.activity.context, "请选择配送方式", Toast.LENGTH_SHORT);
            return;
        }

        requestSaveOrderDto.setDelivertype(String.valueOf(activity.deliverType));

        List goodsinfos = new ArrayList();
        // Goodsinfos is an inner class, so it has to be created through the request instance.
        RequestSaveOrderDto.Goodsinfos goodsinfosItem = requestSaveOrderDto.new Goodsinfos();
        goodsinfosItem.setGoodsid(this.activity.goodsOrderInfo.getGoodsid());
        goodsinfosItem.setBuycount(String.valueOf(this.activity.quantity));
        goodsinfos.add(goodsinfosItem);
        requestSaveOrderDto.setGoodsinfos(goodsinfos);
        requestSaveOrderDto.setMerchantid(this.activity.resources
                .getString(R.string.merchantid));
        // Both amounts are sent as "0", not the totals computed on the form.
        requestSaveOrderDto.setNeedamount("0");
        requestSaveOrderDto.setOrdersource("system=Android^version="
                + CommonUtils.getSystemVersion());
        requestSaveOrderDto.setPhonetype("2");
        requestSaveOrderDto.setPid(this.activity.resources
                .getString(R.string.pid));
        requestSaveOrderDto.setTotalamount("0");
        requestSaveOrderDto.setPayid("30");
        requestSaveOrderDto.setAppid(CommonUtils
                .getVersionName(this.activity.context));
        requestSaveOrderDto.setImei(PreferenceUtil
                .getImei(this.activity.context));
        // When points are spent, the whole totalscore is sent, not the rounded point count the
        // quantity watcher displays.
        if (this.activity.goodsOrderInfo.getScorespend().equals("0")
                || !activity.apointSwitch.getSwitchStatues()) {
            requestSaveOrderDto.setUsedscores("0");
        } else {
            requestSaveOrderDto.setUsedscores(this.activity.goodsOrderInfo
                    .getTotalscore());
        }

        // The task shows a loading dialog that cannot be cancelled while the request runs.
        new SubmitOrderTask(activity).execute(requestSaveOrderDto);
    }

    final NewOrderFormActivity activity;
}
