package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one row. Owner is the adapter that built it.
 */
final class ShopHolder 
{
	final MyVoteAdapter owner;
	ImageView image;
	TextView primaryText;
	TextView secondaryText;
	TextView tertiaryText;

	ShopHolder(MyVoteAdapter owner) {
		this.owner = owner;
	}

}
