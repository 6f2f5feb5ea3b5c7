/*
 * Caches the name, address, distance, thumbnail and video icon views of one row built by
 * SubBranchAdapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SubBranchViewHolder {
	final SubBranchAdapter adapter;
	SubBranchViewHolder(SubBranchAdapter adapter){
		this.adapter = adapter;
	}
	TextView name;
	TextView description;
	ImageView image;
	ImageView videoIcon;
	TextView distance;
}
