/*
 * Caches the name, number and icon views of one personal item row, together with its adapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PersonalItemViewHolder{
    final PersonalItemAdapter adapter;
    TextView name;
    TextView number;
    ImageView icon;

    PersonalItemViewHolder(PersonalItemAdapter adapter) {
        this.adapter = adapter;
    }
}
