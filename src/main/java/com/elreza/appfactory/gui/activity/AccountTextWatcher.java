/*
 * Watches the account field and switches its clear button between gone and visible as text is
 * typed or deleted.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the account field's clear button only while the field holds text.
 */
class AccountTextWatcher implements TextWatcher {

	final RegisterActivity activity;

	AccountTextWatcher(RegisterActivity activity) {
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
		// Runs on every change. TextUtils.isEmpty treats null and "" as empty, so deleting the
		// last character hides the button. GONE also frees the button's layout space.
		activity.accountClearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
