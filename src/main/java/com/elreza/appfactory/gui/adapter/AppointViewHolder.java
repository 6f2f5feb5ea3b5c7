/*
 * Holds the views of one AppointAdapter row. The view fields start null and are assigned from
 * outside; owner is fixed at construction.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Cached title, subtitle and action button views for one AppointAdapter row.
 */
final class AppointViewHolder{ 
	final AppointAdapter owner;
	AppointViewHolder(AppointAdapter owner){
		this.owner = owner;
	}
	TextView title;
	TextView subtitle;
	ImageButton actionButton;
}
