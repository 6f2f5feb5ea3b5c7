/*
 * Receives results that the WeChat SDK sends back. On creation it builds an API handle from the
 * app id string resource and registers that id. It then passes the launching intent to the handle,
 * with this activity as the event handler. The SDK calls onReq or onResp, and onResp turns the
 * result code into a short toast and closes the activity.
 */
package com.elreza.appfactory.dongfangrunzefuerbaojian.wxapi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elreza.appfactory.malayouhuo.R;

public class WXEntryActivity extends FragmentActivity implements
		IWXAPIEventHandler {
	public IWXAPI wxApi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.weixin_appid));
		 wxApi.registerApp(getResources().getString(R.string.weixin_appid));
		 // Hands the incoming intent to the SDK, which calls back this activity's onReq or onResp.
		 wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		int msgId;
        // Any code other than the three listed cases falls to the default unknown-error message.
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
            msgId = R.string.errcode_success;
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            msgId = R.string.errcode_cancel;
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            msgId = R.string.errcode_deny;
            break;
        default:
            msgId = R.string.errcode_unknown;
            break;
        }
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
        finish();
	}
}
