/*
 * Caches the views of one vote-choice row built by VoteChoiceAdapter: the name, the checkbox and
 * its layout, and the results panel with its count, percent and bar.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

final class VoteChoiceViewHolder {
	final VoteChoiceAdapter adapter;
	VoteChoiceViewHolder(VoteChoiceAdapter adapter){
		this.adapter = adapter;
	}
	TextView name;
	LinearLayout data;
	ImageButton checkbox;
	LinearLayout checkboxLayout;
	View graph;
	TextView number;
	TextView percent;
}
