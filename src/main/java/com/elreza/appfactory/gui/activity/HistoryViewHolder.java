/*
 * Caches the container, icon and text views of one history row, so getView can reuse them through
 * the row's tag without looking them up again.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HistoryViewHolder {

	final SearchHistoryAdapter adapter;

	RelativeLayout container;
	ImageView icon;
	TextView text;

	HistoryViewHolder(SearchHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
