/*
 * Clicking opens a dialog for calling a branch. The dialog is built from the branch list in the
 * detail activity's current goods details.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.SubbranchCallDialog;

class GoodDetailBranchCallClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailBranchCallClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// goodsDetails must already be loaded, and a fresh dialog is built on each click.
		new SubbranchCallDialog(activity, activity.goodsDetails.getBranchs())
				.show();
	}

}
