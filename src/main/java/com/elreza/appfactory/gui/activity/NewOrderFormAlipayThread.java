/*
 * Runs the blocking payment call for the new-order form on its own thread. The result reaches the
 * form only through the form's handler message.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

/**
 * Runs the payment call off the main thread. It posts the result string to activity.handler with
 * what = 1, the code NewOrderFormPayResultHandler reads as a payment result.
 */
class NewOrderFormAlipayThread extends Thread
{
	final NewOrderFormActivity activity;
	final String orderInfo;
	NewOrderFormAlipayThread(final NewOrderFormActivity activity,String orderInfo)
	{
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
	@Override
	public void run()
	{
		com.alipay.android.app.sdk.a alipay = new com.alipay.android.app.sdk.a(
				activity, activity.handler);
		// 调用支付接口，获取支付结果
		String result = alipay.a(orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		// sendMessage queues the message on the handler's thread, so the form's views are touched
		// only there and never from this thread.
		activity.handler.sendMessage(msg);
	}
}
