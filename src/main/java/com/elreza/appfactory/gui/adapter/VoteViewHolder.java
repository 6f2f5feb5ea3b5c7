/*
 * Caches the name, description and thumbnail views of one row built by VoteAdapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class VoteViewHolder {
	final VoteAdapter adapter;
	VoteViewHolder(VoteAdapter adapter){
		this.adapter = adapter;
	}
	TextView name;
	TextView description;
	ImageView image;
}
