package com.elreza.appfactory.gui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views are looked up once per inflated row and kept as the row's tag, so recycled rows skip
 * findViewById.
 */
final class ViewHolder {
	TextView alphaView;
	TextView nameView;
	LinearLayout sortHeadView;
	final CityListAdapter adapter;

	ViewHolder(CityListAdapter cityListAdapter) {
		super();
		adapter = cityListAdapter;
	}
}
