/*
 * Holds one goods row's text views, filled in by GoodsAdapter.getView, together with the adapter
 * that built the row.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class GoodsViewHolder {
	final GoodsAdapter adapter;
	GoodsViewHolder(GoodsAdapter adapter){
		this.adapter = adapter;
	}
	TextView name;
	TextView oldPrice;
	TextView newPrice;
}
