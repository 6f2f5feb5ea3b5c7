/*
 * Shares the app: builds share content from the configured brand name and the saved download link,
 * then shows a share dialog wired to the activity's wxApi and weiboAuth objects.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.util.PreferenceUtil;

/**
 * 分享监听.
 *
 */
class PersonalShareClickListener implements View.OnClickListener{

	final PersonalCenterActivity activity;
	PersonalShareClickListener(final PersonalCenterActivity personalCenterActivity) {
		super();
		activity = personalCenterActivity;
	}

	@Override
	public void onClick(View v) {
		ShareContentBean shareContent = new ShareContentBean();
		shareContent.setGoodsOrActivity("商品");
		shareContent.setShopname(APPFactoryApplication.getInstance().getConfiguration().getBrandname());
		shareContent.setTitle("");
		shareContent.setUrl(PreferenceUtil.getString(activity, "downloadAppURL", ""));
		// Each click builds a new dialog and stores it on the activity, replacing any earlier
		// reference.
		activity.shareDialog = new ShareDialog(activity, shareContent,
				activity.wxApi, activity.weiboAuth, true);
		// A tap outside the dialog dismisses it.
		activity.shareDialog.setCanceledOnTouchOutside(true);
		activity.shareDialog.show();
	}
}
