/*
 * Opens the detail screen for the tapped goods row, passing its goods id and type 2. A toast with
 * the wxerror string appears if a missing resource is raised while starting it.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsActivity activity;

	GoodsItemClickListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表前两项不是商品
		if (position > 1 && position <= activity.goodsList.size() + 1) {
			int index = position - 2;
			try {
				Intent intent = new Intent(activity,
						GoodDetailActivity.class);
				intent.putExtra("goodsOrActivityId",
						activity.goodsList.get(index).getGoodsid());
				intent.putExtra("type", 2);
				activity.startActivity(intent);
			} catch (Resources.NotFoundException e) {
				CommonUtils.showToast(activity.context,
						activity.resources.getString(R.string.wxerror), Toast.LENGTH_SHORT);

				e.printStackTrace();
			}
		}
	}

}
