/*
 * Interprets the payment result string posted to NewOrderFormActivity's handler. Each message
 * wraps msg.obj and checks it against the public key of the form's saveOrder. For what 1 it then
 * calls goToResult on success, or toasts a failure and calls goToOrderList. For what 2 it only
 * shows a message.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class NewOrderFormPayResultHandler extends Handler
{
	final NewOrderFormActivity activity;
	NewOrderFormPayResultHandler(final NewOrderFormActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		// msg.obj is cast to String for every what value, so each posted message must carry a
		// String or null.
		com.alipay.android.app.a.c payResult = new com.alipay.android.app.a.c(
				(String) msg.obj);

		// activity.saveOrder must be set before any message arrives, because its key is read
		// before the what value is checked.
		payResult.a(activity.saveOrder.getAlipaypublickey());

		switch (msg.what)
		{
			case 1 :
				try
				{
					payResult.d();
				}
				catch (Exception e)
				{
					CommonUtils.showCenteredToast(activity.context, "支付失败："
							+ payResult.c(), Toast.LENGTH_SHORT);
					activity.goToOrderList();
					// break leaves the switch, so the success check below is skipped after d()
					// throws.
					break;
				}
				// Success needs payResult.a() to be true and b() to equal the exact text below.
				// Every other outcome shows the failure toast and calls goToOrderList().
				if (payResult.a())
				{
					if (payResult.b().equals("操作成功(9000)"))
					{
						activity.goToResult();
						break;
					}
				}
				CommonUtils.showCenteredToast(activity.context,
						"支付失败：" + payResult.c(), Toast.LENGTH_SHORT);
				activity.goToOrderList();
				break;
			// what 2 only shows payResult.c(). No success or failure callback runs.
			case 2 :
				CommonUtils.showCenteredToast(activity.context,
						payResult.c(), Toast.LENGTH_SHORT);
				break;
			default :
				break;
		}
	}
}
