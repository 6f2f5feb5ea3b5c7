/*
 * Handles the buy button. A logged-in user with stock triggers an order-info load, and a
 * logged-out user is sent to login with the goods details attached.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

class GoodDetailBuyClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailBuyClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean login = PreferenceUtil.getBoolean(activity, "isUserLoginSuccess", false);
		// The stored current order number is reset to an empty string on every click, before the
		// login check.
		PreferenceUtil.putString(activity.getApplicationContext(),
				"currengOrderNum", "");
		if (login) {
			// Quantity is compared as text, so only an exact "0" blocks here. OrderInfoLoadTask
			// checks stock again on the server's reply.
			if("0".equals(activity.goodsDetails.getQuantity())){
				CommonUtils.showToast(activity.context, "该商品库存为0，不能购买！", Toast.LENGTH_SHORT);
			}else{
				new OrderInfoLoadTask(
						activity).execute();
			}
		} else {

			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("target", 100);
			intent.putExtra("goodsDetails", activity.goodsDetails);
			activity.startActivity(intent);

		}
	}

}
