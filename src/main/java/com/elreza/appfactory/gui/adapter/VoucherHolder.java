/*
 * Caches one voucher row's image and five text views, found once when VoucherAdapter inflates the
 * row.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class VoucherHolder 
{
	final VoucherAdapter owner;
	ImageView image;
	TextView name;
	TextView startTime;
	TextView endTime;
	TextView status;
	TextView price;

	VoucherHolder(VoucherAdapter owner) {
		this.owner = owner;
	}

}
