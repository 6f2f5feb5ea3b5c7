/*
 * Handles the payment messages posted to the fragment's payHandler. Each message's String obj is
 * wrapped in a c object and given the Alipay public key of the fragment's saveOrder. A message
 * with what 1 runs d() and then the success test, opening the fragment's order result screen only
 * when that test passes. A message with what 2 only shows c() as a toast. Any other what is
 * ignored after the wrapping step.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class MyOrderPayResultHandler extends Handler {
    final MyOrderFragment owner;

    MyOrderPayResultHandler(MyOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast to String. saveOrder must already be set, since its key is read for
        // every message.
        com.alipay.android.app.a.c payResult = new com.alipay.android.app.a.c((String) msg.obj);
        payResult.a(owner.saveOrder.getAlipaypublickey());
        switch (msg.what) {
        default:
            break;

        case 1:
            try {
                // If d() throws, a failure toast is shown and no further checks run.
                payResult.d();
            } catch (Exception e) {
                CommonUtils.showCenteredToast(owner.context, "支付失败：" + payResult.c(), Toast.LENGTH_SHORT);
                return;
            }
            // The result screen opens only when a() is true and b() is exactly "操作成功(9000)".
            if (payResult.a() && payResult.b().equals("操作成功(9000)"))
                owner.openOrderResult();
            else
                CommonUtils.showCenteredToast(owner.context, "支付失败：" + payResult.c(), Toast.LENGTH_SHORT);
            break;

        // what 2 skips d() and the success test and shows c() directly.
        case 2:
            CommonUtils.showCenteredToast(owner.context, payResult.c(), Toast.LENGTH_SHORT);
            break;
        }
    }
}
