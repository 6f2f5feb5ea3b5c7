/*
 * Opens full-screen video with the pt details' media URL under the "mediaurl" extra. ptDetails
 * must already be loaded when the click arrives.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class GoodDetailPtVideoClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailPtVideoClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, VideoFullActivity.class);
		intent.putExtra("mediaurl", activity.ptDetails.getMediaUrl());
		activity.startActivity(intent);
	}

}
