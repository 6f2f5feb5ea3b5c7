/*
 * Click handler for one history row. It copies the stored entry at its position into the search
 * box and puts the cursor after the entry's last character, so a five-letter entry gets index 5.
 * It then runs the search.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {

	final SearchHistoryAdapter adapter;
	final int position;

	HistoryItemClickListener(SearchHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String content = adapter.activity.searchHistory.get(position);
		adapter.activity.searchEdit.setText(content);
		adapter.activity.searchEdit.setSelection(content.length());
		adapter.activity.doSearch();
	}
}
