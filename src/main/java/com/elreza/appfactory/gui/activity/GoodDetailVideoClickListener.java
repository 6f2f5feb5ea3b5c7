/*
 * Opens full-screen video with goodsDetails' media URL under "mediaurl". It mirrors the pt video
 * listener but reads goodsDetails instead of ptDetails.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class GoodDetailVideoClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailVideoClickListener(GoodDetailActivity goodDetailActivity) {
		activity = goodDetailActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, VideoFullActivity.class);
		intent.putExtra("mediaurl", activity.goodsDetails.getMediaUrl());
		activity.startActivity(intent);
	}

}
