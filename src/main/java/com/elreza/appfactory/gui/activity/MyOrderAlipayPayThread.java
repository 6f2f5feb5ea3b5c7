/*
 * Runs one payment call for MyOrderFragment off the main thread, using the pay info given at
 * construction. Being a Thread, each instance can be started only once, so every payment attempt
 * needs a new one.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

class MyOrderAlipayPayThread extends Thread {
    final MyOrderFragment owner;
    final String payInfo;

    MyOrderAlipayPayThread(MyOrderFragment fragment, String payInfo) {
        owner = fragment;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // a(payInfo) runs on this thread. Its returned string is posted to payHandler as what 1,
        // so the result is handled on the handler's thread.
        String s = (new com.alipay.android.app.sdk.a(owner.getActivity(), owner.payHandler)).a(payInfo);
        // A new Message is built per run, and its obj is the call's returned String, which the
        // handler casts back.
        Message message = new Message();
        message.what = 1;
        message.obj = s;
        owner.payHandler.sendMessage(message);
    }
}
