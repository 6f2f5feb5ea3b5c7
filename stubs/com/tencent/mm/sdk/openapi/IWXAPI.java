/*
 * Stand-in for the WeChat SDK's API: registers the app, sends WeChat a request, and hands
 * WeChat's answer (an intent to the app's wxapi.WXEntryActivity) to a handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
