/*
 * Holds one vote row's image, name, result and time views plus the owning MyVoteAdapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MyVoteViewHolder 
{
	final MyVoteAdapter owner;
	ImageView image;
	TextView name;
	TextView result;
	TextView time;

	MyVoteViewHolder(MyVoteAdapter owner) {
		this.owner = owner;
	}

}
