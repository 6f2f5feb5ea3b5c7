/*
 * Caches the phone number text view of one row built by PhoneAdapter, with a reference to that
 * adapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class PhoneViewHolder {
	final PhoneAdapter adapter;
	PhoneViewHolder(PhoneAdapter adapter){
		this.adapter = adapter;
	}
	TextView phoneNumber;
}
