/*
 * Holds one city row's letter, name and header views, filled in by CityChoiceListAdapter.getView.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views are looked up once per inflated row and kept as the row's tag, so recycled rows skip
 * findViewById.
 */
final class CityChoiceViewHolder {
	TextView alphaView;
	TextView nameView;
	LinearLayout sortHeadView;
	final CityChoiceListAdapter adapter;

	CityChoiceViewHolder(CityChoiceListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
