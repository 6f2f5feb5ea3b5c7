/*
 * Shows a share layout with friend, timeline and cancel buttons, and turns a tap into a request
 * sent through the given IWXAPI. The request text depends on invite. An invite uses the shop name
 * as title plus an invitation line. Otherwise it uses the content title and a description built
 * from the shop name, the kind and the current price. The dialog is dismissed before the request
 * is built, so a failure is reported as a toast on the activity.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Shares a goods item, an activity or (invite) the app to a WeChat friend or the moments.
 * resultHandler gets the activity results of a Weibo sign-in.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	private final Activity activity;
	private final ShareContentBean content;
	private final IWXAPI wxApi;
	/**
	 * Stored and exposed as it is given; nothing in this class calls it.
	 */
	public final com.weibo.sdk.android.c.a resultHandler;
	private final boolean invite;

	public ShareDialog(Activity activity, ShareContentBean content, IWXAPI wxApi,
			com.weibo.sdk.android.c.a resultHandler, boolean invite) {
		super(activity);
		this.activity = activity;
		this.content = content;
		this.wxApi = wxApi;
		this.resultHandler = resultHandler;
		this.invite = invite;
		setContentView(R.layout.share_dialog);
		findViewById(R.id.share_wechat).setOnClickListener(this);
		findViewById(R.id.share_timeline).setOnClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.share_cancel) {
			return;
		}
		BaseReq req = new BaseReq();
		// Only the timeline button sets timeline; the friend button sends the request with it
		// false.
		req.timeline = v.getId() == R.id.share_timeline;
		req.url = content.getUrl();
		if (invite) {
			req.title = content.getShopname();
			req.description = "邀请你下载" + content.getShopname() + "客户端";
		} else {
			req.title = content.getTitle();
			// The price part is left out when currentprice is null. For shop "A", kind "商品" and
			// price "9.9" the text is "A的商品，现价9.9".
			req.description = content.getShopname() + "的" + content.getGoodsOrActivity()
					+ (content.getCurrentprice() == null ? "" : "，现价" + content.getCurrentprice());
		}
		// A null wxApi and a false return from sendReq both show the failure toast.
		if (wxApi == null || !wxApi.sendReq(req)) {
			CommonUtils.showToast(activity, "微信分享失败", Toast.LENGTH_SHORT);
		}
	}
}
