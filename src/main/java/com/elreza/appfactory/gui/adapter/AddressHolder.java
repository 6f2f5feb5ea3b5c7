/*
 * Holds one address row's name, address, phone and arrow views, looked up once when the row is
 * inflated.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AddressHolder 
{
	final AddressAdapter owner;
	TextView name;
	TextView address;
	TextView phone;
	ImageView arrow;

	AddressHolder(AddressAdapter owner) {
		this.owner = owner;
	}

}
