package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one voucher row, stored in the row's tag.
 */
final class VoucherViewHolder {
	final VoucherAdapter2 adapter;
	VoucherViewHolder(VoucherAdapter2 adapter){
		this.adapter = adapter;
	}
	TextView name;
	TextView description;
	ImageView image;
	ImageView videoIcon;
	TextView oldPrice;
	TextView newPrice;
}
