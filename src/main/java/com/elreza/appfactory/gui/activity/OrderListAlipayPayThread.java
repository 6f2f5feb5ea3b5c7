/*
 * Runs the Alipay call for the order list, using the fragment's host activity as context, and
 * posts the result to the fragment's handler as what 1.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

/**
 * Runs off the main thread. The resulting string is handed back through handler, not
 * returned.
 */
class OrderListAlipayPayThread extends Thread
{
  final OrderListFragment activity;
  final String payInfo;

  OrderListAlipayPayThread(OrderListFragment activity, String payInfo)
  {
    this.activity = activity;
    this.payInfo = payInfo;
  }

  @Override
  public void run()
  {
    // getActivity() is read here on the background thread; it returns null if the fragment has
    // been detached by then.
    com.alipay.android.app.sdk.a alipay = new com.alipay.android.app.sdk.a(this.activity.getActivity(), this.activity.handler);
    String result = alipay.a(this.payInfo);
    // Handlers reading this message must match on what = 1 and cast obj to String.
    Message message = new Message();
    message.what = 1;
    message.obj = result;
    this.activity.handler.sendMessage(message);
  }
}
