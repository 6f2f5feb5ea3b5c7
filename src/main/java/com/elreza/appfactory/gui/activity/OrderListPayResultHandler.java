/*
 * Verifies the Alipay result posted to the order list fragment's handler. The string in msg.obj is
 * wrapped and checked with the public key from the fragment's saveOrderResult. For what 1 a
 * verified 9000 opens the order result and any failure is toasted; what 2 only shows the returned
 * text.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class OrderListPayResultHandler extends Handler {

    OrderListPayResultHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast for every what value, so each message must carry a String or null.
        com.alipay.android.app.a.c result = new com.alipay.android.app.a.c((String) msg.obj);
        // saveOrderResult must be set before any message arrives, because its key is read for
        // every what value.
        result.a(fragment.saveOrderResult.getAlipaypublickey());
        // what 为 1 时校验支付结果，为 2 时直接提示返回信息
        switch (msg.what) {
            case 1:
                try {
                    // If this throws, the failure toast shows and no further checks run.
                    result.d();
                } catch (Exception e) {
                    CommonUtils.showCenteredToast(fragment.context, "支付失败：" + result.c(),
                            Toast.LENGTH_SHORT);
                    return;
                }
                // Success needs a() to be true and b() to equal the 9000 string; anything else
                // toasts c().
                if (result.a() && result.b().equals("操作成功(9000)")) {
                    // The success path only opens the result screen; no list-change broadcast is
                    // sent from here.
                    fragment.openOrderResult();
                } else {
                    CommonUtils.showCenteredToast(fragment.context, "支付失败：" + result.c(),
                            Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                CommonUtils.showCenteredToast(fragment.context, result.c(),
                        Toast.LENGTH_SHORT);
                // what 2 shows c() and changes no state.
                break;
            default:
                break;
        }
    }

    final OrderListFragment fragment;
}
