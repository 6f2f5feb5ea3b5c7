/*
 * Builds share content for a goods item from the goods details, adding the brand name and
 * displayed price. It then opens a share dialog stored in activity.shareDialog, replacing any
 * earlier dialog there.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.widget.ShareDialog;

class GoodDetailShareClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailShareClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		ShareContentBean shareContentBean = new ShareContentBean();
		// The Chinese label means "goods". The pt share listener sets the word for "activity" in
		// this field instead.
		shareContentBean.setGoodsOrActivity("商品");
		shareContentBean.setShopname(APPFactoryApplication.getInstance()
				.getConfiguration().getBrandname());
		shareContentBean.setTitle(activity.goodsDetails.getGoodsname());
		// The picture comes from the first image only, and a null or empty image list leaves no
		// picture path.
		if (activity.goodsDetails.getImgs() != null
				&& activity.goodsDetails.getImgs().size() > 0) {
			shareContentBean.setPicPath(activity.goodsDetails
					.getImgs().get(0).getImg());
		}
		// Unlike the pt share, this share carries a current price, taken from the display price.
		shareContentBean.setCurrentprice(activity.goodsDetails
				.getShowprice());
		shareContentBean.setUrl(activity.getShareUrl());

		activity.shareDialog = new ShareDialog(activity,
				shareContentBean, activity.shareClient,activity.shareHandler, false);
		activity.shareDialog
				.setCanceledOnTouchOutside(true);
		activity.shareDialog.show();

	}

}
