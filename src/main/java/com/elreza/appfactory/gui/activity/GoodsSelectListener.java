/*
 * Applies a chosen category. It stores the id and name, shows the name, resets paging, then shows
 * loading and reloads goods.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.OnSelectListener;

class GoodsSelectListener implements OnSelectListener {

	final GoodsActivity activity;

	GoodsSelectListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onSelect(String id, String displayname) {
		activity.categoryId = id;
		activity.categoryText.setText(displayname);
		activity.categoryName = displayname;
		// The page index is a string, reset to "1" before loadGoods so the new category starts at
		// its first page.
		activity.pageIndex = "1";
		activity.showLoading();
		activity.loadGoods(false, true);
	}

}
