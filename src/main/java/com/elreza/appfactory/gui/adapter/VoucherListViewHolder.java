/*
 * Holds the six child views that VoucherListAdapter looks up once per inflated goods_item row, so
 * reused rows are bound without findViewById. adapter is fixed at construction.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one voucher row, stored in the row's tag.
 */
final class VoucherListViewHolder {
	final VoucherListAdapter adapter;
	VoucherListViewHolder(VoucherListAdapter adapter){
		this.adapter = adapter;
	}
	TextView name;
	TextView description;
	ImageView image;
	ImageView videoIcon;
	TextView oldPrice;
	TextView newPrice;
}
