/*
 * Runs on the handler's thread and turns an Alipay result string into feedback for
 * MyOrderDetailActivity. It checks the result with the public key from the activity's saveOrder.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

/**
 * Checks the Alipay result that OrderDetailAlipayThread posts; a verified 9000 opens the result
 * screen.
 */
class OrderDetailHandler extends Handler {
    final MyOrderDetailActivity activity;

    OrderDetailHandler(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        com.alipay.android.app.a.c payResult = new com.alipay.android.app.a.c((String) msg.obj);
        // saveOrder must be non-null before a message arrives, since its key is read for every
        // what value.
        payResult.a(activity.saveOrder.getAlipaypublickey());
        switch (msg.what) {
        case 1:
            try {
                // If this throws, the failure toast is shown and return skips the success check.
                payResult.d();
            } catch (Exception e) {
                CommonUtils.showCenteredToast(activity.context, "支付失败：" + payResult.c(), Toast.LENGTH_SHORT);
                return;
            }
            // Success needs a() to be true and b() to equal the exact 9000 text. Otherwise c() is
            // toasted and the screen stays open.
            if (payResult.a() && payResult.b().equals("操作成功(9000)")) {
                activity.startOrderResult();
            } else {
                CommonUtils.showCenteredToast(activity.context, "支付失败：" + payResult.c(), Toast.LENGTH_SHORT);
            }
            break;
        case 2:
            // what 2 only shows c(); the screen does not change.
            CommonUtils.showCenteredToast(activity.context, payResult.c(), Toast.LENGTH_SHORT);
            break;
        default:
            break;
        }
    }
}
