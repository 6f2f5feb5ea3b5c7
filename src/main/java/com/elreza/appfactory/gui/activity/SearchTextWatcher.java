/*
 * Watches the search box and updates the search action label and the activity state on every text
 * change; the before-change and after-change callbacks do nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elreza.appfactory.malayouhuo.R;

class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Whitespace-only input counts as empty: "  " gives the plain label and state 0, while "
		// tea " gives the label followed by the trimmed text in quote characters and state 1.
		if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim())) {
			activity.searchActionText.setText(activity.getResources().getText(R.string.search));
			activity.showState(0);
		} else {
			activity.searchActionText.setText(activity.getResources().getText(R.string.search) + " \u201c" + s.toString().trim() + "\u201d");
			activity.showState(1);
		}
	}
}
