/*
 * Click handler for the clear-history row; it reaches the SearchActivity through the adapter and
 * asks it to clear the search history.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

	final SearchHistoryAdapter adapter;

	ClearHistoryClickListener(SearchHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.clearSearchHistory();
	}
}
