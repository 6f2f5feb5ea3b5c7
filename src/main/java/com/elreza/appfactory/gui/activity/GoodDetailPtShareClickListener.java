/*
 * Builds share content for an activity-type item from the pt details and the app's brand name. It
 * then opens a share dialog and stores it in activity.shareDialog, replacing any earlier dialog
 * there.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.widget.ShareDialog;

class GoodDetailPtShareClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailPtShareClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		ShareContentBean shareContentBean = new ShareContentBean();
		// The Chinese label means "activity". The goods share listener puts the word for "goods"
		// in this same field.
		shareContentBean.setGoodsOrActivity("活动");
		shareContentBean.setShopname(APPFactoryApplication.getInstance().getConfiguration()
				.getBrandname());
		shareContentBean.setTitle(activity.ptDetails.getName());
		// Only the first image becomes the share picture, and a null or empty image list leaves
		// the picture path unset.
		if (activity.ptDetails.getImgs() != null && activity.ptDetails.getImgs().size() > 0) {
			shareContentBean.setPicPath(activity.ptDetails.getImgs()
					.get(0).getImg());
		}
		shareContentBean.setUrl(activity.getShareUrl());

		activity.shareDialog = new ShareDialog(activity, shareContentBean, activity.shareClient,activity.shareHandler,
				false);
		activity.shareDialog.setCanceledOnTouchOutside(true);
		activity.shareDialog.show();

	}

}
